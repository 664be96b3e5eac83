/*
 * Contract for sending CommandAction values and observing them as a flow.
 */
package ru.pelmeria.tnsmobile.addons.core

import kotlinx.coroutines.flow.Flow

interface Command{
    val commandActionLiveData: Flow<CommandAction>
    fun sendCommand(command: CommandAction)
}
