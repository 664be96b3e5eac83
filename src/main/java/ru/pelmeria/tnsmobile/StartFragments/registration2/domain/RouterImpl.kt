/*
 * The registration Router implementation; it keeps the StartActivity it is built with and
 * overrides nothing.
 */
package ru.pelmeria.tnsmobile.StartFragments.registration2.domain

import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.registration2.Router

class RouterImpl(val activity: StartActivity) : Router {

}
