/*
 * Declares what the login view model asks of the domain layer. Server calls are returned as Flows:
 * address lookup by account number, password login, sending consent, and sending or resending a
 * login link. Stored logins are handled by direct calls that save, list, count and delete them and
 * track the last successful one.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.domain

import kotlinx.coroutines.flow.Flow
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsapi.repositories.DBLogins
import ru.pelmeria.tnsmobile.StartFragments.login.data.LsData
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.LoginScreenData

interface Login2Interactor {
    fun getLsAddress(ls: String): Flow<LsData>
    fun sendMagickLoginLink(ls: String): Flow<MagickLinkErrorData>
    fun login(ls: String, password: String): Flow<LoginServerData>
    fun sendAgreement(ls: String, email: String): Flow<SimpleServerData>
    fun repeatSendMagickLoginLink(id: String): Flow<MagickLinkErrorData>
    fun saveLoginData(ls: String, password: String, address: String)
    fun getLastLoginData(): LoginScreenData
    fun saveLastSuccessLogin(ls: String)
    fun getLoginsCount(): Int
    fun getLoginList(): MutableList<DBLogins>
    fun deleteByLs(ls: String)
}
