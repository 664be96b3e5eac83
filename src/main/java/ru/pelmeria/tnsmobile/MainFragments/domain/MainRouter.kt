/*
 * Adds three navigation calls to the base Router interface.
 */
package ru.pelmeria.tnsmobile.MainFragments.domain

import ru.pelmeria.tnsmobile.addons.core.Router

interface MainRouter:Router {
    fun toForcePasswordChangeScreen(message:String)
    fun toMainPageAsFirst()
    fun logout()
}
