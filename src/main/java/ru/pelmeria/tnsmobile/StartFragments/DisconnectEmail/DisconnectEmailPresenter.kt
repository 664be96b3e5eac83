/*
 * Runs the email-disconnect confirmation flow. disconnectEmail builds a presenter for the activity
 * and sends the confirmation id to the server through tnsApi. The callback's success flag chooses
 * between the local success strings and the server's error header and message. In every case,
 * openDisconnectEmailAfterLinkFragment shows the result screen with a matching error flag. From
 * that screen, enterToLK clears the back stack and the saved login state, then shows the first
 * login step.
 */
package ru.pelmeria.tnsmobile.StartFragments.DisconnectEmail

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import ru.pelmeria.tnsmobile.BasePresenter
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment
import ru.pelmeria.tnsmobile.TnsActivity

class DisconnectEmailPresenter : BasePresenter<DisconnectEmailAfterLinkFragment, TnsActivity> {

    lateinit var disconnectEmailAfterLinkFragment: DisconnectEmailAfterLinkFragment

    constructor(startActivity: TnsActivity?, savedState: Bundle?,
                startFragment: DisconnectEmailAfterLinkFragment?) : super(startActivity, savedState, startFragment)

    constructor(startActivity: TnsActivity) : this(startActivity, null, null)

    /**
     * An exception thrown by the request call ends up in the catch, which shows the no-access
     * strings marked as an error.
     */
    fun checkConfirmation(id: String) {
        try {

            activity.tnsApi.confirmationElectronicReceiptDisconnectRequest(id,
                    { success, data ->
                        Log.e("DisconnectRequest", "result: $success" + "\nhead: " + data.errorHeader + " \nmessage: " + data.errorMessage)

                        // Example: success true shows the resource head and body with flag false,
                        // so the accept icon appears; success false passes data.errorHeader and
                        // data.errorMessage with flag true, so the red icon appears.
                        if (success) {
                            val head = activity.resources.getString(R.string.DigitalReceiptDisconnectEmailAfterLinkFragment_head_success)
                            val body = activity.resources.getString(R.string.DigitalReceiptDisconnectEmailAfterLinkFragment_body_success)
                            openDisconnectEmailAfterLinkFragment(head, body, false)
                        } else {

                            openDisconnectEmailAfterLinkFragment(data.errorHeader, data.errorMessage, true) //last arg marks the result as an error

                        }
                    })
        } catch (e: Exception) {
            val head = activity.resources.getString(R.string.DigitalReceiptDisconnectEmailAfterLinkFragment_head_not_have_access)
            val body = activity.resources.getString(R.string.DigitalReceiptDisconnectEmailAfterLinkFragment_body_not_have_access)
            openDisconnectEmailAfterLinkFragment(head, body, true)
        }


    }

    private fun openDisconnectEmailAfterLinkFragment(headerMessage: String, bodyMessage: String, flagError: Boolean) {
        // The trailing lambda creates the fragment instance with the result texts; openFragment
        // also receives the class and this presenter.
        activity.openFragment(
                DisconnectEmailAfterLinkFragment::class.java,
                this,
                false, true, false
        ) {
            DisconnectEmailAfterLinkFragment.newInstance(headerMessage, bodyMessage, flagError)
        }
    }

    /**
     * Casts whatever fragment is current, so it throws ClassCastException if that fragment is not
     * a DisconnectEmailBaseFragment.
     */
    override fun getCurrentFragment(): DisconnectEmailBaseFragment {
        return activity.currentFragment as DisconnectEmailBaseFragment
    }

    override fun beforeOnBackPressed(): Boolean {
        return true
    }

    /**
     * Clears the back stack, then sets the saved loginServerData to null and turns auth off before
     * showing the login fragment, so login starts without the previous session values.
     */
    fun enterToLK() {
        activity.clearBackStack()
        activity.tnsApi.dbHelper.setGlobalParam("loginServerData", null as? String)
        activity.tnsApi.setAuth(false)
        openLoginFragment()
    }

    /**
     * The replace is not added to the back stack, so pressing back does not undo this transaction.
     */
    fun openLoginFragment() {
        activity.supportFragmentManager
                .beginTransaction()
                .replace(
                        activity.rootContainerId,
                        Login2Step1Fragment() as Fragment
                ).commit()
    }

    companion object {

        /**
         * Static entry point: it builds the presenter with no saved state and no start fragment,
         * then sends the confirmation id right away.
         */
        @JvmStatic
        fun disconnectEmail(activity: TnsActivity, confirmationId: String) {
            val disconnectEmailPresenter = DisconnectEmailPresenter(activity)
            disconnectEmailPresenter.checkConfirmation(confirmationId)
        }
    }
}
