/*
 * Drives the login steps for the StartActivity fragments through two LiveData values. screenState
 * is Working, Loading, Error or a wrong-account flag. screenData holds the account number,
 * address, password, saved logins and login-link data, and each change replaces it with a copy.
 * Server requests go through load, and each answer handler updates data, then navigates via router
 * or sends a dialog command through commander.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import ru.pelmeria.tnsapi.Model.DigitalServicesConsentData
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsapi.repositories.DBLogins
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.StartFragments.login.domain.Login2Interactor
import ru.pelmeria.tnsmobile.StartFragments.login.domain.Router
import ru.pelmeria.tnsmobile.StartFragments.login.ui.LoginCommandAction
import ru.pelmeria.tnsmobile.addons.core.Command
import ru.pelmeria.tnsmobile.addons.core.ResourceHolder

// Общая для шагов входа: номер ЛС и адрес, пароль, согласия, ссылка для входа, сохранённые входы
class Login2ViewModel(
    var router: Router,
    val interactor: Login2Interactor,
    val resourceHolder: ResourceHolder,
    val commander: Command,
) : ViewModel() {

    /**
     * Starts as Working; load switches it to Loading and each answer handler moves it back to
     * Working or to Error.
     */
    private val _screenState = MutableLiveData<ScreenState>(ScreenState.Working)
    val screenState: LiveData<ScreenState> = _screenState

    /**
     * Seeded from the last login, so the screen opens prefilled. Every later write is a copy of
     * the current value, which is what lets the data getter use !!.
     */
    private val _screenData = MutableLiveData(interactor.getLastLoginData())
    val screenData: LiveData<LoginScreenData> = _screenData

    private val data: LoginScreenData
        get() = _screenData.value!!

    /**
     * Posts a copy only when the text differs, so re-applying the same value does not notify
     * observers again.
     */
    fun applyLs(ls: String) {
        if (ls != data.ls) _screenData.value = data.copy(ls = ls)
    }

    fun applyPassword(password: String) {
        if (password != data.password) _screenData.value = data.copy(password = password)
    }

    fun step1ToNext(ls: String) {
        // Only exactly 12 digits pass. "123456789012" is looked up; "12345" or a 13-digit string
        // sets LsWrongAccountError and sends no request.
        if (!LS_REGEX.matches(ls)) {
            _screenState.value = ScreenState.LsWrongAccountError
            return
        }
        load(interactor.getLsAddress(ls)) { lsData ->
            when {
                lsData.result -> {
                    _screenData.value = data.copy(ls = ls, address = lsData.address)
                    _screenState.value = ScreenState.Working
                    router.toStep2()
                }
                !lsData.isRegistered -> {
                    _screenState.value = ScreenState.Working
                    commander.sendCommand(
                        LoginCommandAction.ShowErrorDialog(
                            lsData.errorHeader, lsData.errorMessage, true,
                            resourceHolder.getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton_Registration)
                        ) { register -> if (register) router.toRegistrationNewUser() }
                    )
                }
                else -> _screenState.value = ScreenState.Error(lsData.errorMessage)
            }
        }
    }

    fun step2ToNext() = router.toStep3()

    fun searchAnotherLs() = router.back()

    fun step3ToNext(password: String) = login(data.ls, password)

    /**
     * On failure only the error is shown and nothing is stored. On success the login is saved and
     * marked as last before the screen is left.
     */
    private fun login(ls: String, password: String) {
        load(interactor.login(ls, password)) { answer ->
            if (!answer.result) {
                _screenState.value = ScreenState.Error(answer.errorMessage)
                return@load
            }
            // пароль остаётся в данных входа (TnsAPI.getPassword): он нужен для смены пароля
            answer.password = password
            // A null server address keeps the one found in step 1.
            val address = answer.address ?: data.address
            interactor.saveLoginData(ls, password, address)
            interactor.saveLastSuccessLogin(ls)
            _screenData.value = data.copy(ls = ls, password = password, address = address)
            _screenState.value = ScreenState.Working
            // Missing consent sends the user to the agreement screen with the server's email;
            // otherwise the answer is used to enter the account.
            if (StartActivity.isConsentMissing(answer)) router.toAgreement(answer.email) else router.loginToLs(answer)
        }
    }

    fun sendAgreementsAndLogin(email: String) {
        load(interactor.sendAgreement(data.ls, email)) { answer ->
            when {
                !answer.result -> {
                    _screenState.value = ScreenState.Working
                    commander.sendCommand(LoginCommandAction.ShowErrorDialog(answer.errorHeader, answer.errorMessage))
                }
                // On the login-link path the stored server data is marked as having both consents
                // and used directly, with no second login. setDataByMagickLing sets the flag and
                // the data together, which the !! relies on.
                data.loginByMagickLink -> {
                    _screenState.value = ScreenState.Working
                    router.loginToLs(data.magickLinkServerData!!.apply {
                        consent = DigitalServicesConsentData().apply { isDigital = true; isPd = true }
                    })
                }
                // согласие сохранено на сервере: входим заново
                else -> login(data.ls, data.password)
            }
        }
    }

    fun setDataByMagickLing(loginServerData: LoginServerData) {
        _screenData.value = data.copy(
            ls = loginServerData.ls,
            address = loginServerData.address ?: "",
            loginByMagickLink = true,
            magickLinkServerData = loginServerData
        )
    }

    fun sendMagickLink() = onMagickLinkSent(interactor.sendMagickLoginLink(data.ls))

    fun repeatMagickLink(id: String) = onMagickLinkSent(interactor.repeatSendMagickLoginLink(id))

    /**
     * Success shows a dialog whose callback opens the email client if the user chooses. Failure
     * hands the whole answer to the error screen.
     */
    private fun onMagickLinkSent(flow: Flow<MagickLinkErrorData>) {
        load(flow) { answer ->
            _screenState.value = ScreenState.Working
            if (answer.result)
                commander.sendCommand(
                    LoginCommandAction.OpenSuccessSentMagickLinkDialog(answer.errorHeader, answer.errorMessage, answer.email) { openEmail ->
                        if (openEmail) router.openEmailClient(answer.email)
                    }
                )
            else router.toMagickLinkSendErrorScreen(answer)
        }
    }

    /**
     * Fills in a saved login and jumps to step 3, skipping the address lookup.
     */
    fun openSavedAccount(login: DBLogins) {
        _screenData.value = data.copy(ls = login.ls, password = login.password, address = login.address)
        router.toStep3()
    }

    fun askDeleteLs(login: DBLogins) = commander.sendCommand(LoginCommandAction.DeleteLsDialog(login))

    fun deleteLs(ls: String) {
        // The list is reread after deletion, so screenData already holds it when AfterDeleteLs
        // lets the fragment check whether any logins remain.
        interactor.deleteByLs(ls)
        _screenData.value = data.copy(accountList = interactor.getLoginList())
        commander.sendCommand(LoginCommandAction.AfterDeleteLs(ls))
    }

    fun loginByPassword() = router.back()

    fun loginByAnotherAccount() = router.toLoginScreen()

    fun closeMagickLinkLoginError() = router.closeApplication()

    fun openAgreementTextScreen(ls: String, docType: String) = router.toAgreementText(ls, docType)

    fun openRegistration() = router.toRegistrationNewUser()

    fun openFindLsInstruction() = router.toFindLsInstruction()

    fun openRestoreAccess() = router.toRestoreAccess()

    fun openHelperHints() = router.toHelperHints()

    // запрос к серверу: на время ожидания экран заблокирован
    private fun <T> load(flow: Flow<T>, onAnswer: (T) -> Unit) {
        _screenState.value = ScreenState.Loading
        viewModelScope.launch {
            flow.catch {
                _screenState.value = ScreenState.Error(
                    it.message ?: resourceHolder.getString(R.string.InternetConnectionProblem)
                )
            }.collect { onAnswer(it) }
        }
    }

    companion object {
        private val LS_REGEX = Regex("^\\d{12}$")
    }
}
