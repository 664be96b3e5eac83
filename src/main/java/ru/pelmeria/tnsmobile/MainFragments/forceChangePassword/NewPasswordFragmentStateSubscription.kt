/*
 * Suspend function that collects the view model's uiState into a fresh state collector; it
 * suspends until its coroutine is cancelled, since a StateFlow never completes.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import kotlinx.coroutines.CoroutineScope

internal class NewPasswordFragmentStateSubscription(private val fragment: NewPasswordFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect(NewPasswordFragmentStateCollector(fragment))
    }
}
