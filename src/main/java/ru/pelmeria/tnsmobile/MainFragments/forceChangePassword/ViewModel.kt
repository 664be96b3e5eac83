/*
 * Holds the new-password screen's state and runs the password change. changePassword sets Loading
 * and then, in viewModelScope, collects the interactor's flow. On a true result it stores the new
 * password and sends PasswordSuccessfullyChanged. On a false result or a thrown exception it sends
 * a ShowErrorDialog command and moves the state to Error. The fragment renders state from uiState,
 * while one-shot events travel through the commander.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.core.Command
import ru.pelmeria.tnsmobile.addons.core.ResourceHolder

class ViewModel(
    val router: Router,
    val commander: Command,
    val interactor: Interactor,
    val resourceHolder: ResourceHolder
) : androidx.lifecycle.ViewModel() {

    /**
     * Starts as Working, so a new collector immediately gets an editable screen, because a
     * StateFlow replays its current value.
     */
    private val _uiState = MutableStateFlow<ScreenState>(ScreenState.Working)
    val uiState: StateFlow<ScreenState> = _uiState

    fun changeState(newState: ScreenState) {
        _uiState.value = newState
    }

    fun logout() {
        router.logout()
    }

    fun changePassword(
        password1: String,
        password2: String
    ) {
        changeState(ScreenState.Loading)
        viewModelScope.launch {
            // catch only sees exceptions from the upstream flow, not from the collect block below.
            // On a null exception message, toString() yields the text "null".
            interactor.sendChangePassword(password1, password2)
                .catch { exception ->
                    commander.sendCommand(
                        Action.ShowErrorDialog(
                            resourceHolder.getString(R.string.Login2MagickLinkErrorHeader),
                            exception.message.toString()
                        )
                    )
                    changeState(
                        ScreenState.Error(
                            resourceHolder.getString(R.string.Login2MagickLinkErrorHeader),
                            exception.message.toString()
                        )
                    )
                }.collect { data ->
                    if (data.result) {
                        // The password is stored before the success command is sent. On success
                        // the state stays Loading, because the fragment leaves the screen through
                        // the router.
                        interactor.updateAccountPassword(password1)
                        // на главную переходит экран, показав сообщение (иначе он закрывается раньше, чем его получит)
                        commander.sendCommand(Action.PasswordSuccessfullyChanged)
                    } else {
                        // The header and message come from the response, not from resources.
                        commander.sendCommand(
                            Action.ShowErrorDialog(
                                data.errorHeader,
                                data.errorMessage
                            )
                        )
                        changeState(
                            ScreenState.Error(
                                data.errorHeader,
                                data.errorMessage
                            )
                        )
                    }
                }
        }
    }
}
