/*
 * Drives the recovery of a login email and password for an account. It opens each screen as a
 * fragment through the hosting activity and calls tnsApi asynchronously. Each result goes either
 * to the next screen or to an error dialog or screen. Data collected along the way lives in this
 * presenter and is read by later steps: the account number ls, the payment sum and URL, the
 * registration check result, and the confirmation id and data. So steps must run in order: ls is
 * set by openChangeEmailFragmentStepOne or gotoStep2 before loadPaymentPage or checkPayment use
 * it. The final step is entered separately through the companion, which loads confirmation data by
 * id before showing the form where the new credentials are submitted.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.widget.Toast

import com.yandex.metrica.YandexMetrica

import java.util.HashMap

import ru.pelmeria.tnsapi.Exceptions.NotAuthException
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException
import ru.pelmeria.tnsapi.Model.CheckLsForRegisterData
import ru.pelmeria.tnsapi.Model.EmailRecoverConfirmationIdData
import ru.pelmeria.tnsapi.Model.NewPasswordModel
import ru.pelmeria.tnsapi.Model.PaymentUrlModel
import ru.pelmeria.tnsmobile.BasePresenter
import ru.pelmeria.tnsmobile.ITnsActivity
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment
import ru.pelmeria.tnsmobile.TnsActivity
import ru.pelmeria.tnsmobile.addons.TnsDialog
import ru.pelmeria.tnsmobile.addons.TnsUtils

/**
 * The secondary constructor below passes null for both the saved state and the starting fragment,
 * which is how the companion creates a presenter with no fragment yet.
 */
class RestorePresenter(
    startActivity: TnsActivity,
    savedState: Bundle?,
    startFragment: RestoreFragment?,
) :
    BasePresenter<RestoreFragment, TnsActivity>(
        startActivity,
        savedState,
        startFragment
    ) {
    //Фрагменты
    var changeEmailFragmentStepOne: ChangeEmailStep1Fragment? = null
    /**
     * Holds whichever step-two variant was opened last, the agreement screen or the no-payments
     * screen, both typed as ChangeEmailStep2Fragment.
     */
    var changeEmailFragmentStepTwo: ChangeEmailStep2Fragment? = null
    var changeEmailFragmentStepThree: ChangeEmailStep3Fragment? = null
    /**
     * Assigned only when checkConfirmation succeeds; changeEmailAndPasswordRequest reads it, so
     * that request must come after a successful confirmation.
     */
    lateinit var changeEmailFragmentStep4: ChangeEmailStep4Fragment
    /**
     * Set by openChangePasswordFragment and not read by any method here; the password request
     * works through changeEmailFragmentStep4 instead.
     */
    var changePasswordFragment: ChangeEmailStep4Fragment? = null
    var restorePaymentFragment: RestorePaymentFragment? = null
    var restoreFragment: RestoreFragment? = null
    var findLastPaymentFragment: FindLastPaymentFragment? = null
    var successPasswordFragment: ChangeEmailSuccessFragment? = null

    //Дополнительные данные

    //Номер лицевого счета
    var ls: String? = null

    //Сумма платежа
    var paymentValue: String? = null

    //URL для платежа
    var paymentUrl: String = ""

    /**
     * Filled in the gotoStep2 callback whether or not the check succeeded.
     */
    var lsRegisteredData: CheckLsForRegisterData? = null

    // Данные после подтверждения
    lateinit var confirmationData: EmailRecoverConfirmationIdData

    //Данные для изменения пароля
    var newPasswordModel = NewPasswordModel()

    /**
     * Stored by checkConfirmation before the lookup and later sent with the new email and
     * password.
     */
    private lateinit var confirmationId: String

    constructor(startActivity: TnsActivity) : this(startActivity, null, null)

    /**
     * Each open method pushes a fragment bound to this presenter through the activity and keeps
     * the returned instance under its concrete type.
     */
    fun openChangeEmailFragmentStepOne(ls: String) {
        this.ls = ls
        changeEmailFragmentStepOne =  activity.openFragment(
            ChangeEmailStep1Fragment::class.java,
            this,
            true
        ) as ChangeEmailStep1Fragment
    }

    fun openChangeEmailStepTwoAgreements(){
        changeEmailFragmentStepTwo =  activity.openFragment(
            ChangeEmailStep2AgreementFragment::class.java,
            this,
            true
        ) as ChangeEmailStep2Fragment
    }

    fun openChangeEmailStepTwoNoPayments(){
        changeEmailFragmentStepTwo =  activity.openFragment(
            ChangeEmailStep2NoPaymentsFragment::class.java,
            this,
            true
        ) as ChangeEmailStep2Fragment
    }

    fun openChangeEmailFragmentStepThree(){
        changeEmailFragmentStepThree =  activity.openFragment(
            ChangeEmailStep3Fragment::class.java,
            this,
            true
        ) as ChangeEmailStep3Fragment
    }

    fun openChangePasswordFragment(id: String, ls: String){
        changePasswordFragment =  activity.openFragment(
            ChangeEmailStep4Fragment::class.java,
            this,
            true
        ) as ChangeEmailStep4Fragment


    }

    fun openRestorePaymentFragment(){
        restorePaymentFragment =  activity.openFragment(
            RestorePaymentFragment::class.java,
            this,
            true
        ) as RestorePaymentFragment
    }

    fun openFindLastPaymentFragment(){
        findLastPaymentFragment =  activity.openFragment(
            FindLastPaymentFragment::class.java,
            this,
            true
        ) as FindLastPaymentFragment
    }

    /**
     * Goes through the presenter's own openFragment with an extra false flag rather than the
     * activity's overload used by the other steps.
     */
    fun openSuccessPasswordFragment() {
        successPasswordFragment =
            openFragment(
                ChangeEmailSuccessFragment::class.java,
                this,
                true,
                false
            ) as ChangeEmailSuccessFragment
    }


    @Throws(NotAuthException::class)
    fun deleteCacheId(id: String) {
        activity.tnsApi.deleteCacheId(id)
    }

    /**
     * Input stays locked until the callback; ls and the check result are stored before branching
     * so the next screens can read them.
     */
    fun gotoStep2(ls: String) {
        currentFragment.lockInput()
        activity.tnsApi.isLsRegisteredAndHasPayments(ls) { success, data ->
            currentFragment.unlockInput()
            lsRegisteredData = data
            this@RestorePresenter.ls = ls
            // A successful check with isPayments true leads to the agreement screen, with false to
            // the no-payments screen; a failed check shows the server's error header and message.
            if (success) {
                if (data.isPayments) {
                    openChangeEmailStepTwoAgreements()
                } else {
                    openChangeEmailStepTwoNoPayments()
                }
            } else {
                currentFragment.showErrorDialog(data.errorHeader, data.errorMessage)
            }
        }
    }

    fun loadPaymentPage(paymentValue: String) {
        // Whitespace is removed so a sum typed as "1 250.50" is sent as "1250.50".
        this.paymentValue = paymentValue.replace("\\s+".toRegex(), "")
        currentFragment.lockInput()
        activity.tnsApi.getPaymentUrl(this.paymentValue, null, ls, false) { success, data: PaymentUrlModel ->
            run {
                // When checkErrorUpdateApp reports the update-app case, nothing further runs here,
                // including the unlock.
                val checkErrorUpdateApp = checkErrorUpdateApp(data)
                if (!checkErrorUpdateApp) {
                    currentFragment.unlockInput()
                    // The raw server error is shown as a toast only in debug builds; opening the
                    // payment page does not depend on success.
                    if (!success && TnsUtils.isDebug(activity)) {
                        Toast.makeText(
                            activity.applicationContext,
                            data.errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // The analytics value is the account's region, or the plain ls when the region
                    // lookup throws RegionNotFoundException.
                    val params: MutableMap<String, Any> = HashMap()
                    try {
                        params[activity.getString(R.string.yandex_app_payment)] =
                            activity.tnsApi.getRegion(
                                ls
                            )
                    } catch (ignored: RegionNotFoundException) {
                        params[activity.getString(R.string.yandex_app_payment)] = ls!!
                    }
                    YandexMetrica.reportEvent(activity.getString(R.string.yandex_app_statistics), params)
                    paymentUrl = data.url
                    openRestorePaymentFragment()
                }
            }
        }

    }

    fun checkPayment(payment: Int, email: String){
        currentFragment.lockInput()
        // On success the email link has been created and the confirmation dialog is shown; on
        // failure the step-three form marks the payment field and an error dialog explains it.
        activity.tnsApi.createRestorePasswordEmailLinkByPayment(ls, payment, email){ success, data ->
            currentFragment.unlockInput()
            if (success){
                doSuccessPutData(email)
            }
            else{
                (currentFragment as ChangeEmailStep3Fragment).setPaymentError(activity.getString(R.string.StartActivity_ChangeEmailFragmentStepThree_payment_is_bad_title))
                currentFragment.showErrorDialog(activity.getString(R.string.StartActivity_ChangeEmailFragmentStepThree_payment_is_bad_title), activity.getString(R.string.StartActivity_ChangeEmailFragmentStepThree_payment_is_bad_body))
            }
        }
    }

    /**
     * Multiplies by 100 and rounds half up, so "12.345" becomes 1234.5 and then 1235; a string
     * that is not a number throws NumberFormatException.
     */
    fun convertRubToCop(summ: String):Int{
        return Math.round(summ.toDouble() * 100).toInt()
    }

    fun doSuccessPutData(email: String) {
        // The back stack is cleared first, so either dialog button leads to a fresh login screen.
        activity.clearBackStack()
        TnsDialog(activity)
            .setDialogType(TnsDialog.DialogTypes.dtInfo)
            .setHeaderImage(R.drawable.send_email_dialog_alert)
            .setHeader(activity.getString(R.string.StartActivity_ChangeEmailFragmentStepThree_send_url))
            .setSpannedMessage(activity.getString(R.string.StartActivity_ChangeEmailFragmentStepThree_send_url_body, email))
            .setNegativeButtonText(activity.getString(R.string.ButtonClose))
            .setNegativeButtonColorRes(R.color.colorTextBlackDisable)
            .setShowNegativeButton(true)
            .setShowPositiveButton(true)
            .setPositiveButtonText(activity.getString(R.string.open_email_client))
            .setPositiveOnClickListener { dialogInterface, i ->
                (activity as ITnsActivity).showEmailIntent(email)
                (activity as StartActivity).openLoginFragment()
            }
            .setNegativeOnClickListener { dialogInterface, i ->
                (activity as StartActivity).openLoginFragment()
            }
            .show()
    }

    fun changeEmailAndPasswordRequest(ls: String, password: String?) {
        changeEmailFragmentStep4.lockInput()
        activity.tnsApi.changeEmailAndPwdByConfirmationId(
            confirmationId, ls, password
        ) { success, data ->
            changeEmailFragmentStep4.unlockInput()
            if (success) {
                val params: MutableMap<String, Any> = HashMap()
                // The event carries the account number under the key "ЛС".
                params["ЛС"] = ls
                YandexMetrica.reportEvent(
                    activity.getString(R.string.yandex_app_restore_presenter),
                    params
                )
                openSuccessPasswordFragment()
            } else {
                changeEmailFragmentStep4.showErrorDialog(
                    changeEmailFragmentStep4.activity?.getString(R.string.StartActivity_ChangePasswordFragment_not_success_title),
                    changeEmailFragmentStep4.activity?.getString(R.string.StartActivity_ChangePasswordFragment_not_success_body)
                )
            }
        }
    }


    /**
     * Throws ClassCastException if the activity's current fragment is not a
     * RestoreEmailBaseFragment, so the lock and dialog calls above assume one of the restore
     * screens is showing.
     */
    override fun getCurrentFragment(): RestoreEmailBaseFragment {
        return activity.currentFragment as RestoreEmailBaseFragment
    }

    fun checkConfirmation(id: String){
        // The pull-to-refresh spinner stands in for input locking, since no form is shown yet.
        activity.swipeRefreshLayout.isRefreshing = true
        this.confirmationId = id
        activity.tnsApi.getEmailRecoverConfirmationId(id, false){ success, data ->
            activity.swipeRefreshLayout.isRefreshing = false
            if (success){
                confirmationData = data
                // Step four is opened only after the confirmation data is stored, so the form can
                // read confirmationData.
                changeEmailFragmentStep4 = openFragment(
                    ChangeEmailStep4Fragment::class.java,
                    this,
                    true,
                    false
                ) as ChangeEmailStep4Fragment
            } else openErrorFragment(data.errorHeader, data.errorMessage)
        }
    }

    fun openErrorFragment(errorHeader: String, errorMessage: String){
        // The fragment is built by the factory lambda so that the header and message reach it
        // through newInstance.
        activity.openFragment(ChangeEmailErrorFragment::class.java, this, false, true, false){
            ChangeEmailErrorFragment.newInstance(errorHeader, errorMessage )
        }
    }

    override fun beforeOnBackPressed(): Boolean {
        return true
    }

    /**
     * Clears the stored loginServerData and the auth flag before showing the login screen, so the
     * user signs in again with the new credentials.
     */
    fun enterToLK() {
        activity.clearBackStack()
        activity.tnsApi.dbHelper.setGlobalParam("loginServerData", null)
        activity.tnsApi.setAuth(false)
        openLoginFragment()
    }

    fun closeApp(){
        activity.finish()
    }

    fun openLoginFragment(){
        // Replaces whatever is in the root container with the first login step without adding to
        // the back stack.
        activity.supportFragmentManager.beginTransaction()
            .replace(activity.rootContainerId, Login2Step1Fragment()).commit()
    }

    companion object{
        /**
         * Шаг загрузки данных и заполнения формы для восстановления email и пароля
         */
        @JvmStatic
        fun startRestoreEmailAndPasswordFinalStep(activity: TnsActivity, confirmationId: String) {
            // Each call creates a fresh presenter with no saved state and starts by checking the
            // confirmation id.
            RestorePresenter(activity).checkConfirmation(confirmationId)
        }
    }
}
