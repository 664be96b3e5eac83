/*
 * Relays push-token registration requests to the server through TnsAPI on an intent service.
 * Callers use the companion helpers, which pack an action name, account values and the token into
 * intent extras and start the service. onHandleIntent then unpacks them and calls the matching API
 * method, ignoring each reply.
 */
package ru.pelmeria.tnsmobile.services

import android.content.Context
import android.content.Intent
import ru.pelmeria.tnsapi.TnsAPI
import ru.pelmeria.tnsmobile.R

class PushTokenService : TnsIntentService("SendPushTokenService") {

    /**
     * Overwritten by each handled intent; reading these lateinit fields before the first one
     * throws.
     */
    lateinit var ls: String
    lateinit var fcmToken: String
    var action: String? = null

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        // An intent without extras is dropped and sends nothing.
        val extras = intent.extras ?: return
        // A missing or unknown action matches no branch below, so no request is made.
        action = extras.getString(EXTRA_ACTION)
        // For CHANGE_LS this is always empty, because changeLsForToken never puts EXTRA_LS.
        ls = extras.getString(EXTRA_LS) ?: ""
        fcmToken = extras.getString(EXTRA_FCM_TOKEN) ?: ""

        val api = TnsAPI(this, getString(R.string.base_url))
        // Server responses are ignored
        when (action) {
            ACTION_SEND -> api.appendPushToken(ls, fcmToken) { result, data -> }
            ACTION_DELETE -> api.deletePushToken(ls, fcmToken) { result, data -> }
            // Old and new values come from their own extras, and the call is skipped if either one
            // is absent.
            ACTION_CHANGE_LS -> {
                val oldLs = extras.getString(EXTRA_OLD_LS)
                val newLs = extras.getString(EXTRA_NEW_LS)
                if (oldLs != null && newLs != null) {
                    api.changeLsForToken(oldLs, newLs, fcmToken) { result, data -> }
                }
            }
        }
    }

    /**
     * Extra keys are public for callers, while action names stay private, so only these helpers
     * can produce them.
     */
    companion object {
        @JvmStatic
        val SERVICE_ACTION = "ru.pelmeria.tnsmobile.PushTokenService"
        @JvmStatic
        val EXTRA_ACTION = "ACTION"
        @JvmStatic
        val EXTRA_LS = "LS"
        @JvmStatic
        val EXTRA_OLD_LS = "OLD_LS"
        @JvmStatic
        val EXTRA_NEW_LS = "NEW_LS"
        @JvmStatic
        val EXTRA_FCM_TOKEN = "FCM_TOKEN"

        private const val ACTION_SEND = "SEND"
        private const val ACTION_CHANGE_LS = "CHANGE_LS"
        private const val ACTION_DELETE = "DELETE"

        @JvmStatic
        fun sendToken(context: Context, ls: String, fcmToken: String) {
            makeAndCall(context, ACTION_SEND, ls, fcmToken)
        }

        @JvmStatic
        fun deleteToken(context: Context, ls: String, fcmToken: String) {
            makeAndCall(context, ACTION_DELETE, ls, fcmToken)
        }

        @JvmStatic
        fun changeLsForToken(context: Context, oldLs: String, newLs: String, fcmToken: String) {
            val intent = Intent(context, PushTokenService::class.java)
            intent.action = SERVICE_ACTION
            intent.putExtra(EXTRA_ACTION, ACTION_CHANGE_LS)
            intent.putExtra(EXTRA_OLD_LS, oldLs)
            intent.putExtra(EXTRA_NEW_LS, newLs)
            intent.putExtra(EXTRA_FCM_TOKEN, fcmToken)
            context.startService(intent)
        }

        /**
         * Returns the started intent, though both callers discard it.
         */
        private fun makeAndCall(context: Context, action: String, ls: String, fcmToken: String): Intent {
            val intent = Intent(context, PushTokenService::class.java)
            intent.action = SERVICE_ACTION
            intent.putExtra(EXTRA_ACTION, action)
            intent.putExtra(EXTRA_LS, ls)
            intent.putExtra(EXTRA_FCM_TOKEN, fcmToken)
            context.startService(intent)
            return intent
        }
    }
}
