/*
 * Command actions: an error dialog with header and message, or a signal that the password was
 * changed.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import ru.pelmeria.tnsmobile.addons.core.CommandAction

sealed class Action:CommandAction {
    class ShowErrorDialog(val header:String,val message: String):Action()
    object PasswordSuccessfullyChanged:Action()

}
