/*
 * Shows one coaching notification for each weekly program bundle returned for tomorrow's date.
 * After all bundles are displayed, the worker queues a copy of itself under a fixed unique name.
 * The copy carries the same hour, minute and gap, which forms a self-renewing chain.
 */
package com.torrodex.coach.presentation.work_scheduler

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torrodex.coach.device.notifications.NotificationChannel
import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationProgramBundle
import com.torrodex.coach.presentation.R
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.LocalDate

class WeeklyWorker(context: Context, parameters: WorkerParameters) :
    NotificationAlarmWorker(context, parameters) {

    companion object {
        const val WEEKLY_WORKER_NAME = "Work::WeeklyNotificationsWorker"
    }

    /**
     * This fills the inherited injected fields from the application scope.
     */
    override fun inject() = appScope.inject(this)

    /**
     * Any throwable, including one from inject or the fetch, returns retry before scheduleNext
     * runs, so this run is attempted again and can still queue the next one.
     */
    override fun doWork(): Result {
        return try {
            inject()
            // blockingGet waits for the fetch on the worker's thread, so the bundles are ready
            // before any display call runs.
            val bundles: List<CoachingNotificationProgramBundle> =
                textFetcher.fetchWeeklyNotifications(LocalDate.now().plusDays(1)).blockingGet()
            logger.info("${bundles.size} ${javaClass.simpleName} notifications to show!")
            bundles.forEach { display(it) }
            // Scheduling happens only after every display call has returned, so a failure in
            // display also leads to retry.
            scheduleNext()
            Result.success()
        } catch (e: Throwable) {
            logger.error("error fetching notifications:", e)
            Result.retry()
        }
    }

    private fun scheduleNext() {
        logger.debug("scheduleNext")
        logger.debug("targetHour: {}, targetMinute: {}, daysGap: {}", targetHour, targetMinute, daysGap)

        // The current gap is both used for the next target and passed on in the payload, so the
        // spacing stays unchanged from run to run.
        val (delayMillis, payload) = NotificationAlarmWorker.getDelayAndPayload(targetTime, daysGap)

        logger.info("weekly  = $delayMillis. target time = " + DateTime.now().plusMillis(delayMillis.toInt()))

        val work = OneTimeWorkRequest.Builder(javaClass)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .addTag("COACHING NOTIFICATIONS")
            .setInputData(payload)
            .build()
        // With REPLACE, any pending request under WEEKLY_WORKER_NAME is cancelled in favour of
        // this one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            WEEKLY_WORKER_NAME,
            ExistingWorkPolicy.REPLACE,
            work
        )
    }

    private fun display(bundle: CoachingNotificationProgramBundle) {
        // The tap intent opens the program identified by the bundle's modelId.
        val intent = intentFactory.programIntent(bundle.modelId, 203)
        notificationFactory.show(
            intent,
            NotificationChannel.COACHING,
            arrayOf(bundle.modelId)
        ) {
            setSmallIcon(R.drawable.ic_notification)
            setTicker(l10n.getGeneralStrings().sessionServiceName)
            setContentTitle(bundle.programName)
            setContentText(context.getString(R.string.Program_Catalog_Detail_Week, bundle.weekIndex))
            setStyle(NotificationCompat.BigTextStyle().bigText(withDebugPrefix(context.getString(R.string.Coaching_Plan_Program_Notification_sunday_text, bundle.userName))))
            // The notification is not dismissed when the user taps it.
            setAutoCancel(false)
        }
    }
}
