/*
 * Drives the email settings screen, keeping one OptionsEmailData in memory, in a cache entry under
 * OPTIONS_EMAIL_CACHE, and in the saved-instance bundle under "email-data". loadData first shows
 * the cached copy, then asks the server and, on success, replaces the memory copy, the cache and
 * the activity's user_email. sendEmailChange, repeatEmailConfirm and sendEmailCancelConfirm each
 * turn on the refresh indicator and lock the fragment's input, call the API, then undo both in the
 * callback or in the catch blocks. A successful change or repeat opens a dialog whose positive
 * button opens an email client.
 */
package ru.pelmeria.tnsmobile.MainFragments.options

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast

import org.json.JSONException
import org.json.JSONObject

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException
import ru.pelmeria.tnsapi.Exceptions.NotAuthException
import ru.pelmeria.tnsapi.Model.OptionsEmailData
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsmobile.ITnsActivity
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.Presenter
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsDialog

class OptionsEmailPresenter : Presenter<OptionsEmailFragment> {
    /**
     * Null until the cache, the saved state or a server answer supplies a record.
     */
    var emailData: OptionsEmailData? = null

    val OPTIONS_EMAIL_CACHE = "OPTIONS-EMAIL"

    /**
     * When savedState is non-null, this reads back what onSaveInstanceState stored, so both must
     * use the same "email-data" key.
     */
    constructor(
        mainActivity: MainActivity?,
        savedState: Bundle?,
        optionsEmailFragment: OptionsEmailFragment?
    ) : super(mainActivity, savedState, optionsEmailFragment) {
        if (savedState != null) {
            emailData = savedState.getParcelable<Parcelable>("email-data") as OptionsEmailData?
        }
    }

    /**
     * Convenience form with no saved state and no fragment.
     */
    constructor(mainActivity: MainActivity?) : this(mainActivity, null, null) {}

    /**
     * The as cast throws ClassCastException if the activity's current fragment is not an
     * OptionsEmailFragment.
     */
    override fun getCurrentFragment(): OptionsEmailFragment {
        return activity.currentFragment as OptionsEmailFragment
    }

    /**
     * Returns true regardless of the screen's state.
     */
    override fun beforeOnBackPressed(): Boolean {
        return true
    }

    /**
     * Both open methods pass the same OptionsEmailFragment class and flags and differ only in the
     * factory lambda. They store the result in mainFragment, which updateView, setLockInput and
     * clearNewEmail later act on.
     */
    fun openOptionsEmailFragmentFromOptions(): OptionsEmailForOptionsFragment {
        mainFragment = (activity as MainActivity).openFragment(
            OptionsEmailFragment::class.java,
            this,
            true,
            false,
            true
        ) { OptionsEmailForOptionsFragment() } as OptionsEmailForOptionsFragment
        return mainFragment as OptionsEmailForOptionsFragment
    }

    fun openOptionsEmailFragmentFromDelegation(): OptionsEmailForDelegationFragment {
        mainFragment = (activity as MainActivity).openFragment(
            OptionsEmailFragment::class.java,
            this,
            true,
            false,
            true
        ) { OptionsEmailForDelegationFragment() } as OptionsEmailForDelegationFragment
        return mainFragment as OptionsEmailForDelegationFragment
    }

    /**
     * The cache is read before the request so the screen shows stored data at once, and the server
     * answer then overwrites it.
     */
    fun loadData() {
        try {
            loadEmailFromCache()
            activity.swipeRefreshLayout.isRefreshing = true
            activity.tnsApi.getEmail(loginServerData.ls) { success: Boolean, emailData: OptionsEmailData? ->
                try {
                    if (success) {
                        this.emailData = emailData
                        activity.user_email = emailData!!.registeredEmail
                        setCache(OPTIONS_EMAIL_CACHE, this.emailData!!.toJson().toString())
                        updateView()
                    } else {
                        // A failed request deletes only the cache entry, so the next load starts
                        // from null, but the record already loaded from the cache stays in
                        // emailData.
                        deleteCacheId(OPTIONS_EMAIL_CACHE)
                        android.util.Log.d(
                            javaClass.name + ".sendEmailChange()",
                            emailData?.toString() ?: "answer = null"
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: NotAuthException) {
                    e.printStackTrace()
                } finally {
                    // Runs even when the callback throws JSONException or NotAuthException, so the
                    // indicator is never left spinning.
                    activity.swipeRefreshLayout.isRefreshing = false
                }
            }
        } catch (e: NotAuthException) {
            e.printStackTrace()
            activity.swipeRefreshLayout.isRefreshing = false
        } catch (e: InternetUnavailableException) {
            Toast.makeText(activity.applicationContext, e.message, Toast.LENGTH_SHORT).show()
            activity.swipeRefreshLayout.isRefreshing = false
        }
    }

    @Throws(NotAuthException::class)
    private fun loadEmailFromCache() {
        if (hasCacheId(OPTIONS_EMAIL_CACHE)) {
            val emailCache = getCache(OPTIONS_EMAIL_CACHE)
            emailData = OptionsEmailData(JSONObject(emailCache))
        } else {
            emailData = null
        }
        updateView()
    }

    fun updateView() {
        mainFragment.updateView()
    }

    /**
     * Stores emailData under the key the constructor reads back.
     */
    public override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            outState.putParcelable("email-data", emailData)
        }
    }

    fun sendEmailChange(newEmail: String) {
        try {
            activity.swipeRefreshLayout.isRefreshing = true
            mainFragment.setLockInput(true)
            activity.tnsApi.sendEmailChange(
                loginServerData.ls,
                loginServerData.password,
                newEmail,
                false,
                false
            ) { success: Boolean, answer: OptionsEmailData ->
                if (success) {
                    mainFragment.clearNewEmail()
                    // The new address is kept as unconfirmed until the user confirms it, so
                    // registeredEmail is left unchanged.
                    emailData?.unconfirmedEmail = newEmail
                    emailData?.isConfirmed = false
                    emailData?.let { setCache(OPTIONS_EMAIL_CACHE, it.toJson().toString()) }
                    updateView()
                    activity.swipeRefreshLayout.isRefreshing = false
                    showSuccessDialog(newEmail)
                } else {
                    activity.swipeRefreshLayout.isRefreshing = false
                    android.util.Log.d(
                        javaClass.name + ".sendEmailChange()",
                        answer?.toString() ?: "answer = null"
                    )
                    Toast.makeText(
                        activity,
                        "Ошибка сети. Данные не отправлены.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                mainFragment.setLockInput(false)
            }
        } catch (e: NotAuthException) {
            e.printStackTrace()
            mainFragment.setLockInput(false)
            activity.swipeRefreshLayout.isRefreshing = false
        } catch (e: InternetUnavailableException) {
            mainFragment.setLockInput(false)
            Toast.makeText(activity.applicationContext, e.message, Toast.LENGTH_SHORT).show()
            activity.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Changes neither emailData nor the cache, and the dialog shows the unconfirmed address taken
     * from the server's answer.
     */
    fun repeatEmailConfirm() {
        try {
            activity.swipeRefreshLayout.isRefreshing = true
            mainFragment.setLockInput(true)
            activity.tnsApi.repeatEmailConfirm(loginServerData.ls) { success: Boolean, answer: OptionsEmailData ->
                if (success) {
                    mainFragment.clearNewEmail()
                    mainFragment.setLockInput(false)
                    activity.swipeRefreshLayout.isRefreshing = false
                    showSuccessDialog(answer.unconfirmedEmail)
                } else {
                    mainFragment.setLockInput(false)
                    activity.swipeRefreshLayout.isRefreshing = false
                    android.util.Log.d(javaClass.name + ".repeatEmailConfirm()", answer.toString())
                    Toast.makeText(
                        activity,
                        "Ошибка сети. Данные не отправлены.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: NotAuthException) {
            e.printStackTrace()
            mainFragment.setLockInput(false)
            activity.swipeRefreshLayout.isRefreshing = false
        } catch (e: InternetUnavailableException) {
            mainFragment.setLockInput(false)
            Toast.makeText(activity.applicationContext, e.message, Toast.LENGTH_SHORT).show()
            activity.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so the user must press a
     * button. The positive button hands the address to ITnsActivity.showEmailIntent, which needs
     * the activity to implement ITnsActivity.
     */
    private fun showSuccessDialog(email: String) {
        TnsDialog(activity)
            .setDialogType(TnsDialog.DialogTypes.dtInfo)
            .setHeaderImage(R.drawable.send_email_dialog_alert)
            .setHeader(activity.getString(R.string.OptionsEmailDialogTitle))
            .setPositiveButtonText(activity.getString(R.string.open_email_client))
            .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
            .setSpannedMessage(activity.getString(R.string.OptionsEmailDialogMessage, email))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setShowNegativeButton(true)
            .setShowPositiveButton(true)
            .setPositiveOnClickListener { dialog: DialogInterface?, which: Int -> (activity as ITnsActivity).showEmailIntent(email) }
            .show()
    }

    /**
     * On success, the pending address is dropped: unconfirmedEmail becomes "", isConfirmed becomes
     * true, the cache is rewritten from emailData and the view is redrawn.
     */
    fun sendEmailCancelConfirm() {
        try {
            activity.swipeRefreshLayout.isRefreshing = true
            mainFragment.setLockInput(true)
            activity.tnsApi.sendCancelEmailConfirm(loginServerData.ls) { success: Boolean, answer: SimpleServerData ->
                if (success) {
                    mainFragment.clearNewEmail()
                    mainFragment.setLockInput(false)
                    emailData?.unconfirmedEmail = ""
                    emailData?.isConfirmed = true
                    setCache(OPTIONS_EMAIL_CACHE, emailData!!.toJson().toString())
                    activity.swipeRefreshLayout.isRefreshing = false
                    updateView()
                } else {
                    android.util.Log.d(javaClass.name + ".sendEmailCancel...", answer.toString())
                    Toast.makeText(
                        activity,
                        "Ошибка сети. Данные не отправлены.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            activity.swipeRefreshLayout.isRefreshing = false
            mainFragment.setLockInput(false)
        } catch (e: NotAuthException) {
            e.printStackTrace()
            mainFragment.setLockInput(false)
            activity.swipeRefreshLayout.isRefreshing = false
        } catch (e: InternetUnavailableException) {
            // InternetUnavailableException's own message is shown as a short toast after input is
            // unlocked.
            mainFragment.setLockInput(false)
            Toast.makeText(activity.applicationContext, e.message, Toast.LENGTH_SHORT).show()
            activity.swipeRefreshLayout.isRefreshing = false
        }
    }
}
