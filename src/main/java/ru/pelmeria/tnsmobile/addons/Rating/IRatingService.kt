/*
 * Sends an app rating built from intent extras and, depending on the outcome, asks the implementer
 * to start or stop a retry alarm with the same intent. Implementers supply serviceAlarm and the
 * debug flag. The retry interval defaults to fifteen minutes.
 */
package ru.pelmeria.tnsmobile.addons.Rating

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.util.Log
import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException
import ru.pelmeria.tnsapi.TnsAPI
import ru.pelmeria.tnsmobile.R

/**
 * Отправка оценки приложения; пока сервер её не принял, отправка повторяется по будильнику
 */
interface IRatingService {
    val isDebug: Boolean

    // через сколько повторить отправку, мс
    val intervalSendTime: Long
        get() = AlarmManager.INTERVAL_FIFTEEN_MINUTES

    fun serviceAlarm(context: Context, intent: Intent, startAlarm: Boolean)

    fun work(context: Context, intent: Intent) {
        // Missing extras become a score of 0 and empty strings, so the request is still sent.
        val score = intent.getIntExtra(RatingService.SCORE_PATH, 0)
        val message = intent.getStringExtra(RatingService.MESSAGE_PATH) ?: ""
        val ls = intent.getStringExtra(RatingService.LS) ?: ""
        try {
            TnsAPI(context, context.getString(R.string.base_url)).addRatingVote(ls, score, message) { isSuccess, answer ->
                if (isDebug) Log.d("RatingService", "work: оценка $score для ЛС $ls, ответ: $answer")
                // A failed answer asks for the alarm to start, so the send is retried. A
                // successful one passes false.
                serviceAlarm(context, intent, !isSuccess)
            }
        } catch (e: InternetUnavailableException) {
            // With no connection, no request is made and a retry is scheduled straight away.
            serviceAlarm(context, intent, true)
        }
    }
}
