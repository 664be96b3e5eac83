/*
 * Handles Firebase Cloud Messaging callbacks. A new token is sent to the server under the stored
 * login's ls, or deleted for "all" when the stored login is empty. An incoming message becomes a
 * notification when TnsAPI reports auth. Otherwise the current token is fetched and a delete is
 * requested. Each callback rebuilds TnsAPI first, and notification text, action and channel name
 * are read from the data payload with resource fallbacks.
 */
package ru.pelmeria.tnsmobile.addons

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import kotlin.random.Random

import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsapi.TnsAPI
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.services.PushTokenService

public class TnsFMS: FirebaseMessagingService() {
    /**
     * Valid only after initTnsApi. Each entry point that uses it calls initTnsApi first.
     */
    private lateinit var tnsApi: TnsAPI

    private fun initTnsApi() {
        tnsApi = TnsAPI(applicationContext, getString(R.string.base_url))
    }

    private val KEY_TITLE = "title"
    private val KEY_BODY = "body"
    private val KEY_ACTION = "action"
    private val KEY_CHANEL_NAME = "channel_name"

    /**
     * Nothing happens when no loginServerData param is stored. A stored empty value triggers a
     * delete under "all". Any other value is parsed as LoginServerData JSON, and its ls is used
     * for the send.
     */
    private fun checkForLoginAndSendToken(fcmToken: String) {
        initTnsApi()
        if(tnsApi.dbHelper.hasGlobalParam("loginServerData")){
            val tmp = tnsApi.dbHelper.getGlobalParam("loginServerData")
            if(tmp != ""){
                val lsd = Gson().fromJson(tmp, LoginServerData::class.java)
                PushTokenService.sendToken(this, lsd.ls, fcmToken)
            } else {
                PushTokenService.deleteToken(this, "all", fcmToken)
            }
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        checkForLoginAndSendToken(newToken)
    }

    /**
     * On API 24 and above this uses Map.getOrDefault. Older versions check containsKey instead.
     * Either way a missing key yields s.
     */
    private fun getStringFromMessage(data: Map<String, String>, key: String, s: String): String {
        var str = s
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            str = data.getOrDefault(key, s)
        else {
            if (data.containsKey(key))
                data[key]?.let { str = it }
        }
        return str
    }

    /**
     * Resolves the fallback from a string resource before the lookup.
     */
    private fun getStringFromMessage(data: Map<String, String>, key: String, defaultStringId: Int): String {
        val s = getString(defaultStringId)
        return getStringFromMessage(data, key, s)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        initTnsApi()
        if (tnsApi.auth) {
            message.data
            showNotification(message.data)
        } else {
            // Not logged in: unregister this device's token from the server
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    val fcmToken = task.result.toString()
                    PushTokenService.deleteToken(this, "all", fcmToken)
                }
            }
        }
    }

    private fun showNotification(data: Map<String, String>) {
        val title = getStringFromMessage(data, KEY_TITLE, R.string.tns_fcm_default_title)
        val body = getStringFromMessage(data, KEY_BODY, R.string.tns_fcm_default_body)
        // Defaults to empty, in which case the intent keeps no action and MainActivity opens
        // without one.
        val action =
            getStringFromMessage(data, KEY_ACTION, "")
        val chanelName =
            getStringFromMessage(data, KEY_CHANEL_NAME, getString(R.string.app_name))

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

        val intent = Intent(this, MainActivity::class.java)

        if (action.isNotEmpty()) {
            intent.action = action
        }
        // Serves as both the PendingIntent request code and the notification id. A fresh random
        // value per message keeps earlier notifications and their intents from being replaced.
        val uniqueInt = Random.nextInt()

        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top instead of stacking
        // another one. FLAG_ONE_SHOT lets the PendingIntent fire once, and FLAG_IMMUTABLE prevents
        // the notification from altering the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                uniqueInt,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

        val channelId = getString(R.string.tns_fcm_channel)
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeResource(
            this.resources,
            R.mipmap.ic_push_large,
            options
        )

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_push_small)
            .setLargeIcon(bitmap)
            .setAutoCancel(true)
            .setColor(resources.getColor(R.color.colorPrimary))
            .setShowWhen(true)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        // Channels exist only from API 26. Creating the same channelId again updates the channel's
        // name, so the name follows the latest message's channel_name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    chanelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        notificationManager.notify(uniqueInt, notificationBuilder.build())
    }
}
