/*
 * An empty implementation of the registration Interactor, which declares no members to implement.
 */
package ru.pelmeria.tnsmobile.StartFragments.registration2.domain

import ru.pelmeria.tnsmobile.StartFragments.registration2.Interactor

class InteractorImpl: Interactor {

}
