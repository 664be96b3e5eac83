/*
 * An empty interactor contract for the registration flow, implemented by InteractorImpl.
 */
package ru.pelmeria.tnsmobile.StartFragments.registration2

interface Interactor {

}
