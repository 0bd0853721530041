/*
 * Shows the weekly coaching notifications and then queues its own next run. doWork fetches
 * sessions for a date computed from today, shows one notification per session, and calls
 * scheduleNext on both success and failure. scheduleNext builds a request for this same class
 * under the name CoachingNotificationScheduler.scheduleWeekly also uses, so the weekly chain keeps
 * going on its own.
 */
package com.torrodex.coach.presentation.workscheduler

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.torrodex.coach.articles.h10.PendingIntentFactory
import androidx.core.app.NotificationCompat
import com.torrodex.coach.articles.program.Session
import com.torrodex.coach.articles.notifications2.ChannelType
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.articles.contracts.TextFetcher
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.contract.ProfileSource
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.LocalDate

class WeeklyWorker(
        private val context: Context,
        parameters: WorkerParameters,
        private val textFetcher: TextFetcher,
        private val l10n: ProfileSource,
        private val intentFactory: PendingIntentFactory,
        private val notificationFactory: NotificationFactory,
        config: BuildConfiguration
) : NotificationAlarmWorker(context, parameters, config) {

    private fun showNotification(session: Session) {
        // The intent and the tag both come from session.modelId, with 203 as a fixed argument, so
        // sessions sharing a modelId share a tag.
        val pendingIntent = intentFactory.create(session.modelId, 203)
        val tag = session.modelId
        // The block supplies the drawable, the l10n.calibration label, the title, a week line
        // formatted with session.index, and the Sunday text with the subtitle wrapped by
        // withAlarmPrefix.
        notificationFactory.show(pendingIntent, ChannelType.COACHING, tag) {
            G(R.drawable.ic_notification)
            J(l10n.calibration.label())
            q(session.title)
            p(context.getString(R.string.Program_Catalog_Detail_Week, session.index))
            I(NotificationCompat.c().q(withAlarmPrefix(context.getString(R.string.Coaching_Plan_Program_Notification_sunday_text, session.subtitle))))
            OneTimeWorkRequest(true)
        }
    }

    private fun scheduleNext() {
        logger.debug("scheduleNext")
        logger.debug("targetHour: {}, targetMinute: {}, daysGap: {}", targetHour, targetMinute, repeatInDays)

        // Timing comes from the base class's initialTargetTime and repeatInDays, not from a
        // parameter; javaClass keeps the follow-up on this worker class.
        val (initialDelay, policy) = alarmTimeAndBackoff(initialTargetTime, repeatInDays)
        logger.info("weekly  = $initialDelay. target time = ${DateTime.now().l0(initialDelay.toInt())}")
        val workWeekly = OneTimeWorkRequest.a(javaClass)
                .g(initialDelay, TimeUnit.MILLISECONDS)
                .a("COACHING NOTIFICATIONS")
                .h(policy)
                .b() as OneTimeWorkRequest
        WorkManager.g(context).d("Work::WeeklyNotificationsWorker", ExistingWorkPolicy.REPLACE, workWeekly)
    }

    override fun doWork(): Result {
        return try {
            // Computed from the date at run time, so a delayed run fetches for the day it actually
            // runs.
            val weekOfProgram = LocalDate.now().Y(1)
            val notifications = textFetcher.fetchNotifications(weekOfProgram).h() as List<Session>
            logger.info("${notifications.size} ${WeeklyWorker::class.java.simpleName} notifications to show!")
            // Notifications are shown before the next run is queued. If fetching throws,
            // scheduleNext is called from the catch block, so the next weekly run is still queued.
            notifications.forEach { showNotification(it) }
            scheduleNext()
            Result.success()
        } catch (e: Throwable) {
            logger.error("error fetching notifications:", e)
            // If scheduleNext threw inside the try, this is its second attempt, and a second throw
            // escapes doWork.
            scheduleNext()
            Result.failure()
        }
    }

    companion object
}
