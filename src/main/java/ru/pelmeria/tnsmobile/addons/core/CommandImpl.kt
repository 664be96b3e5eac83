/*
 * Passes commands to collectors through a shared flow, exposed read-only as both commandAction and
 * commandActionLiveData. The flow has no replay or buffer, so emit waits for every active
 * collector, and a command sent while nobody collects is dropped.
 */
package ru.pelmeria.tnsmobile.addons.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CommandImpl: Command {

    private val _commandAction = MutableSharedFlow<CommandAction>()
    val commandAction: SharedFlow<CommandAction> = _commandAction.asSharedFlow()

    override val commandActionLiveData: Flow<CommandAction>
        get() = commandAction

    override fun sendCommand(command: CommandAction) {
        // Each call starts its own main-thread coroutine, so sendCommand returns before delivery.
        CoroutineScope(Dispatchers.Main).launch {
            _commandAction.emit(command)
        }
    }
}
