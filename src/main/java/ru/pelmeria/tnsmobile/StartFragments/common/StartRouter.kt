/*
 * Lists the screen changes and the app restart the start flow can ask for; StartRouterImpl carries
 * them out with fragment transactions in one container.
 */
package ru.pelmeria.tnsmobile.StartFragments.common

import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.addons.core.Router

interface StartRouter : Router {
    fun toLoginScreen()

    fun toSavedAccountsScreen()

    fun toAgreementScreenByMagickLink(loginServerData: LoginServerData)

    fun toMagickLinkErrorScreen(loginServerData: LoginServerData, id: String)

    fun restartApplication()

    fun toRegistrationScreen()
}
