/*
 * Maps each screen state onto the fragment's matching show call; the Error state's header and
 * message are not passed along here.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import kotlinx.coroutines.flow.FlowCollector

internal class NewPasswordFragmentStateCollector(private val fragment: NewPasswordFragment) : FlowCollector<ScreenState> {
    override suspend fun emit(item: ScreenState) {
        when (item) {
            is ScreenState.Working -> fragment.showWorking()
            is ScreenState.Loading -> fragment.showLoading()
            is ScreenState.Error -> fragment.showError()
        }
    }
}
