package com.torrodex.coach.presentation.work_scheduler

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import com.torrodex.coach.device.notifications.NotificationChannel
import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationSessionBundle
import com.torrodex.coach.presentation.R
import io.reactivex.Single

/**
 * Notification worker that show notification for each bundle returned by
 * [fetchingRequest]. Override [getMessageString] and [scheduleNext] to implement dynamic behavior.
 * Notification intent will opened as a program session intent.
 * */
abstract class AbstractDailyAlarmWorker(context: Context, parameters: WorkerParameters) : NotificationAlarmWorker(context, parameters) {

    /**
     * Any throw, from inject, the request or one display, returns retry before scheduleNext, so
     * this run is attempted again and can still queue the next one. Notifications already
     * displayed in this run stay shown.
     */
    override fun doWork(): Result {
        return try {
            inject()
            // blockingGet rethrows the Single's error, so a failed request ends in the catch
            // below.
            val notification = fetchingRequest().blockingGet()
            logger.info("${notification.size} ${this::class.java.simpleName} notifications to show!")
            notification.forEach { display(it) }
            scheduleNext()
            Result.success()
        } catch (e: Throwable) {
            logger.error("error fetching notifications:", e)
            Result.retry()
        }
    }

    abstract fun fetchingRequest(): Single<List<CoachingNotificationSessionBundle>>

    private fun display(bundle: CoachingNotificationSessionBundle) {
        val intent = makeDailyIntent(bundle.programId, bundle.modelId)

        notificationFactory.show(intent, NotificationChannel.COACHING, bundle.programId, bundle.modelId) {
            setSmallIcon(R.drawable.ic_notification)
            setTicker(l10n.getGeneralStrings().sessionServiceName)
            setWhen(System.currentTimeMillis())
            setContentTitle(bundle.programName)
            val stringMessage = getMessageString(bundle.userName, bundle.sessionIndex)
            setStyle(NotificationCompat.BigTextStyle().bigText(withDebugPrefix(stringMessage)))
            // The notification is not removed when tapped.
            setAutoCancel(false)
        }
    }

    abstract fun getMessageString(userName: String, sessionIndex: Int): String

    /**
     * Trigger when done show notification
     * */
    abstract fun scheduleNext()

    private fun makeDailyIntent(programId: String, sessionId: String): PendingIntent {
        // Every daily notification uses the same request code 202. Only programId and sessionId
        // differ between intents.
        return intentFactory.programSessionIntent(programId = programId, sessionId = sessionId, type = 202)
    }
}
