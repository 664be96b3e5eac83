/*
 * Defines the commands sent to the login UI: an error dialog with an optional positive button, a
 * notice that a magick link was sent to an email, and a delete prompt for a DBLogins entry. The
 * onAfterDialog callbacks receive a Boolean result.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui

import ru.pelmeria.tnsapi.repositories.DBLogins
import ru.pelmeria.tnsmobile.addons.core.CommandAction

open class LoginCommandAction : CommandAction {

    class ShowErrorDialog(
        val header: String,
        val message: String,
        val showPositiveButton: Boolean = false,
        val positiveButtonText: String = "",
        val onAfterDialog: ((Boolean) -> Unit)? = null
    ) : LoginCommandAction()


    class OpenSuccessSentMagickLinkDialog(
        val header: String,
        val message: String,
        val email: String,
        val onAfterDialog: ((Boolean) -> Unit)? = null
    ) : LoginCommandAction()


    class DeleteLsDialog(val data: DBLogins) : LoginCommandAction()


    /**
     * Implements CommandAction directly, so it is not a LoginCommandAction subtype.
     */
    class AfterDeleteLs(val ls: String) : CommandAction
}
