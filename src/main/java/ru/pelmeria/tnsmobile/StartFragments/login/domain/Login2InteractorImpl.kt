/*
 * Serves the login screens by passing network requests straight to StartApiService and account
 * storage calls to LoginsRepository, with little logic of its own. The two magic-link flows drop
 * null emissions. getLastLoginData combines the last successful ls with the stored account list
 * into one screen state.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsapi.repositories.DBLogins
import ru.pelmeria.tnsapi.repositories.LoginsRepository
import ru.pelmeria.tnsmobile.StartFragments.common.StartApiService
import ru.pelmeria.tnsmobile.StartFragments.login.data.LsData
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.LoginScreenData

class Login2InteractorImpl(
    private val serviceApi: StartApiService,
    private val repository: LoginsRepository,
) : Login2Interactor {
    override fun getLsAddress(ls: String): Flow<LsData> {
        return serviceApi.getLsAddress(ls)
    }

    override fun sendMagickLoginLink(ls: String): Flow<MagickLinkErrorData> {
        // filterNotNull skips null items, so collectors only receive real error data, and a null
        // reply emits nothing.
        return serviceApi.sendMagickLoginLink(ls).filterNotNull()
    }
    override fun login(ls: String, password: String): Flow<LoginServerData> {
        return serviceApi.login(ls, password)
    }

    override fun sendAgreement(ls: String, email: String): Flow<SimpleServerData> {
        return serviceApi.sendAgreement(ls, email)
    }

    override fun repeatSendMagickLoginLink(id: String): Flow<MagickLinkErrorData> {
        return serviceApi.repeatSendMagickLoginLink(id).filterNotNull()
    }

    override fun saveLoginData(ls: String, password: String, address: String) {
        repository.saveLoginData(ls, password, address)
    }

    override fun getLastLoginData(): LoginScreenData {
        val lastLS = repository.getLastLogin()
        val list = repository.getLoginsList()

        // Only a non-empty last ls goes into the screen data. When it is empty, ls keeps the
        // LoginScreenData default and only the account list is filled.
        return if (lastLS.isNotEmpty()){
            LoginScreenData(
                ls = lastLS,
                accountList = list
            )
        } else LoginScreenData(accountList = list)
    }

    override fun saveLastSuccessLogin(ls: String) {
        repository.saveLastSuccessLogin(ls)
    }

    override fun getLoginsCount(): Int {
        return repository.getLoginsCount()
    }

    /**
     * Returns whatever the repository's getLoginsList gives, as the same MutableList type.
     */
    override fun getLoginList(): MutableList<DBLogins> {
        return repository.getLoginsList()
    }

    override fun deleteByLs(ls: String) {
        repository.deleteByLs(ls)
    }
}
