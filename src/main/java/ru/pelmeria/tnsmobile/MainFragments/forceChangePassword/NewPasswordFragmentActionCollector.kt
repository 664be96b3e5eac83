/*
 * Handles one-shot commands from the view model: success shows a dialog and sends the router to
 * the first page, an error opens the error dialog, and other commands are ignored.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import kotlinx.coroutines.flow.FlowCollector

import ru.pelmeria.tnsmobile.addons.core.CommandAction

internal class NewPasswordFragmentActionCollector(private val fragment: NewPasswordFragment) : FlowCollector<CommandAction> {

    override suspend fun emit(value: CommandAction) {
        when (value) {
            is Action.PasswordSuccessfullyChanged -> {
                fragment.openSuccessTnsDialog()
                fragment.viewModel.router.toFirstPage()
            }
            is Action.ShowErrorDialog -> fragment.openErrorTnsDialog(value)
        }
    }
}
