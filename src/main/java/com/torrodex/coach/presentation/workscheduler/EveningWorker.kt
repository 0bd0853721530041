/*
 * Announces tomorrow's coaching sessions in the evening. It asks the text fetcher for the steps
 * dated one day after today and words each one as a tomorrow reminder. After every run it
 * re-enqueues itself under one unique work name.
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

class EveningWorker(
    private val context: Context,
    parameters: WorkerParameters,
    private val textFetcher: NotificationTextFetcher,
    l10n: ProfileSource,
    intentFactory: PendingIntentFactory,
    notificationFactory: NotificationFactory,
    config: BuildConfiguration,
) : AbstractDailyAlarmWorker(context, parameters, l10n, intentFactory, notificationFactory, config) {

    companion object

    override fun fetchNotifications() = textFetcher.fetchEveningNotifications(LocalDate.now().plusDays(1))

    /**
     * The count is shown one-based, so a step with count 0 reads as session 1 and count 4 as
     * session 5.
     */
    override fun buildNotificationText(userName: String, sessionIndex: Int): String {
        return context.getString(
            R.string.Coaching_Plan_Program_Notification_tomorrow_text,
            userName,
            sessionIndex + 1
        )
    }

    override fun scheduleNext() {
        logger.debug("scheduleNext")
        logger.debug("targetHour: {}, targetMinute: {}, daysGap: {}", targetHour, targetMinute, repeatInDays)
        // createSchedule turns the target (now plus repeatInDays, at the stored hour and minute)
        // into a delay in milliseconds plus the input data for the next run, so that run reads
        // back the same hour, minute and gap. With the defaults, a run at 20:15 targets tomorrow
        // at 18:00, about 78,300,000 ms away.
        val (duration, data) = createSchedule(initialTargetTime, repeatInDays)
        logger.info("evening  = $duration. target time = ${DateTime.now().plusMillis(duration.toInt())}")

        // REPLACE cancels any pending request with this name, so only one evening request waits at
        // a time.
        OneTimeWorkRequest.Builder(EveningWorker::class.java)
            .setInitialDelay(duration, TimeUnit.MILLISECONDS)
            .addTag("COACHING NOTIFICATIONS")
            .setInputData(data)
            .build()
            .let { WorkManager.getInstance(context).enqueueUniqueWork("Work::EveningNotificationsWorker", ExistingWorkPolicy.REPLACE, it) }
    }
}
