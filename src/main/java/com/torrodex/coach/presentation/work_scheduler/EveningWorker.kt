/*
 * Sends the evening reminder by filling in the hooks of AbstractDailyAlarmWorker. The hooks are
 * injection, a request for the next day's session bundles, the message text, and scheduleNext,
 * which enqueues a fresh copy of this worker. The copy goes under the same unique name the gateway
 * uses, so the gateway and the worker replace each other's pending request.
 */
package com.torrodex.coach.presentation.work_scheduler

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationSessionBundle
import com.torrodex.coach.presentation.R

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.LocalDate

class EveningWorker(
    context: Context,
    params: WorkerParameters
) : AbstractDailyAlarmWorker(context, params) {

    companion object {
        const val EVENING_WORKER_NAME = "Work::EveningNotificationsWorker"
    }

    override fun inject() {
        appScope.inject(this)
    }

    /**
     * Asks for the bundles of tomorrow's date, to match the tomorrow text.
     */
    override fun fetchingRequest(): Single<List<CoachingNotificationSessionBundle>> =
        textFetcher.fetchEveningNotifications(LocalDate.now().plusDays(1))

    /**
     * sessionIndex is shown one-based: an index of 0 appears as session 1.
     */
    override fun getMessageString(userName: String, sessionIndex: Int): String {
        return context.getString(
            R.string.Coaching_Plan_Program_Notification_tomorrow_text,
            userName, sessionIndex + 1
        )
    }

    override fun scheduleNext() {
        logger.debug("scheduleNext")
        logger.debug("targetHour: {}, targetMinute: {}, daysGap: {}", targetHour, targetMinute, daysGap)
        // daysGap is passed as the repeat-in-days value, so the next request keeps the gap the
        // previous one was created with.
        NotificationAlarmWorker.getDelayAndPayload(targetTime, daysGap)
            .also { (delay, payload) ->
                logger.info("evening  = $delay. target time = ${DateTime.now().plusMillis(delay.toInt())}")
                // The runtime class of this worker is used, and the shared tag is added so
                // cancelAllAlarms still reaches the rescheduled request.
                val worker = OneTimeWorkRequest.Builder(this@EveningWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .addTag(CoachingNotificationGatewayImplementation.WORK_TAG)
                    .setInputData(payload).build()
                WorkManager
                    .getInstance(context)
                    .enqueueUniqueWork(EVENING_WORKER_NAME, ExistingWorkPolicy.REPLACE, worker)
            }
    }
}
