/*
 * Announces today's coaching sessions in the morning. The steps are fetched for the current date
 * and worded as today reminders, and the worker then enqueues its own next run. It differs from
 * the evening worker only in the date, the string and the unique work name, which keeps the two
 * chains apart.
 */
package com.torrodex.coach.presentation.workscheduler

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.contract.ProfileSource
import com.torrodex.coach.articles.intents.PendingIntentFactory
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.articles.notificationtext.NotificationTextFetcher
import com.geonaute.geonaute.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * Worker that handles morning notifications.
 */
class MorningWorker(
    private val context: Context,
    parameters: WorkerParameters,
    private val textFetcher: NotificationTextFetcher,
    l10n: ProfileSource,
    intentFactory: PendingIntentFactory,
    notificationFactory: NotificationFactory,
    config: BuildConfiguration,
) : AbstractDailyAlarmWorker(context, parameters, l10n, intentFactory, notificationFactory, config) {

    companion object

    override fun fetchNotifications() = textFetcher.fetchMorningNotifications(LocalDate.now())

    /**
     * The fetched count is zero-based; adding one gives the number shown, so 2 becomes 3.
     */
    override fun buildNotificationText(userName: String, sessionIndex: Int): String {
        return context.getString(
            R.string.Coaching_Plan_Program_Notification_today_text,
            userName,
            sessionIndex + 1
        )
    }

    override fun scheduleNext() {
        logger.debug("scheduleNext")
        logger.debug("targetHour: {}, targetMinute: {}, daysGap: {}", targetHour, targetMinute, repeatInDays)
        // The delay and data come from the base class. The hour and minute read from this run's
        // input are written back, so a morning chain keeps its time until something enqueues it
        // with other data.
        val (duration, data) = createSchedule(initialTargetTime, repeatInDays)
        logger.info("morning  = $duration. target time = ${DateTime.now().plusMillis(duration.toInt())}")

        OneTimeWorkRequest.Builder(MorningWorker::class.java)
            .setInitialDelay(duration, TimeUnit.MILLISECONDS)
            .addTag("COACHING NOTIFICATIONS")
            .setInputData(data)
            .build()
            .let { WorkManager.getInstance(context).enqueueUniqueWork("Work::MorningNotificationsWorker", ExistingWorkPolicy.REPLACE, it) }
    }
}
