/*
 * Builds this package's ViewModel from the router, commander, interactor and resource holder given
 * to the constructor, with the given owner as its saved-state registry and no default arguments.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner

import ru.pelmeria.tnsmobile.addons.core.Command
import ru.pelmeria.tnsmobile.addons.core.ResourceHolder

class ForceChangePasswordViewModelFactory(owner: SavedStateRegistryOwner, private val router: Router, val commander:Command, val interactor:Interactor,val resourceHolder:ResourceHolder) : AbstractSavedStateViewModelFactory(owner, null) {


    override fun <T : androidx.lifecycle.ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Ignores the key, the requested class and the saved-state handle, so the unchecked cast
        // relies on callers asking only for this package's ViewModel.
        return ViewModel(router,commander,interactor,resourceHolder) as T
    }
}
