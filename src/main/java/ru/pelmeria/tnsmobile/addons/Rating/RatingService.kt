/*
 * Runs rating work one intent at a time on a background worker thread and schedules repeats of
 * that work through AlarmManager. Callers build an intent carrying a score, a message and an LS
 * string with newIntent. They either start it at once with startService or pass it to
 * serviceAlarm, which packs the same extras into a service PendingIntent. The processing itself
 * happens in work, which onHandleIntent calls.
 */
package ru.pelmeria.tnsmobile.addons.Rating

import android.app.AlarmManager
import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import ru.pelmeria.tnsmobile.addons.TnsUtils

class RatingService : IntentService("RatingService"), IRatingService {
    override val isDebug: Boolean
        get() = TnsUtils.isDebug(this)

    override fun onHandleIntent(intent: Intent?) {
        // A null intent is ignored, so work only ever receives a non-null one.
        if (intent != null) {
            work(this, intent)
        }
    }

    // Starts or cancels the repeating alarm that re-sends the rating with the same extras
    override fun serviceAlarm(context: Context, intent: Intent, startAlarm: Boolean) {
        val score = intent.getIntExtra(RatingService.SCORE_PATH, 0)
        // A missing message or LS becomes an empty string, so the rebuilt intent has no null
        // string extras, even though newIntent accepts a null message.
        val message = intent.getStringExtra(RatingService.MESSAGE_PATH) ?: ""
        val ls = intent.getStringExtra(RatingService.LS) ?: ""

        val serviceIntent = newIntent(context, score, message, ls)
        // Intent matching ignores extras, so start and cancel calls with request code 0 resolve to
        // the same PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the latest values.
        val pendingIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (startAlarm) {
            // ELAPSED_REALTIME does not wake the device. The first run comes one interval from
            // now, and later runs repeat at that interval.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + intervalSendTime,
                    intervalSendTime,
                    pendingIntent)
        } else {
            alarmManager.cancel(pendingIntent)
            // Cancelling the PendingIntent as well removes it, so a later getService call creates
            // a new one.
            pendingIntent.cancel()
        }
    }

    companion object {

        private val TAG = RatingService::class.java.name
        const val SCORE_PATH = "SCORE_PATH"
        const val MESSAGE_PATH = "MESSAGE_PATH"
        const val LS = "LS"

        @JvmStatic fun startService(context: Context, score: Int, message: String?, ls: String) {
            val intent = newIntent(context, score, message, ls)
            context.startService(intent)
            if (TnsUtils.isDebug(context)) Log.d(TAG, "startService: сервис " + TAG + " создан и запущен в scheduler")
        }

        @JvmStatic fun newIntent(context: Context, score: Int, message: String?, ls: String): Intent {
            return Intent(context, RatingService::class.java)
                    .putExtra(SCORE_PATH, score).putExtra(MESSAGE_PATH, message).putExtra(LS, ls)
        }
    }
}
