/*
 * A registration-specific router contract that extends the core Router and adds no members.
 */
package ru.pelmeria.tnsmobile.StartFragments.registration2

interface Router : ru.pelmeria.tnsmobile.addons.core.Router {

}
