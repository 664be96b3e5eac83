/*
 * Adds to the core router every move the login screens make: the three login steps and back,
 * registration, help, restore and consent screens, the login-link error screen, entering an
 * account, opening email, and closing or restarting the app.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.domain

import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData

interface Router : ru.pelmeria.tnsmobile.addons.core.Router {
    fun toStep1()
    fun toStep2()
    fun toStep3()
    fun toRegistrationNewUser()
    fun toFindLsInstruction()
    fun back()
    fun toMagickLinkSendErrorScreen(error: MagickLinkErrorData)
    fun toAgreement(email: String)
    fun toAgreementText(ls: String, agreementType: String)
    fun loginToLs(data: LoginServerData)
    fun openEmailClient(email: String)
    fun toRestoreAccess()
    fun toHelperHints()
    fun toLoginScreen()
    fun closeApplication()
    fun restartApplication()
}
