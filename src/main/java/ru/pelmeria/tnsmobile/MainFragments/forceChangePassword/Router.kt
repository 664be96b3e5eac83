/*
 * Adds logout and first-page navigation to the core router.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

interface Router : ru.pelmeria.tnsmobile.addons.core.Router {
    fun logout()
    fun toFirstPage()
}
