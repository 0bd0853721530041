/*
 * Runs one daily coaching reminder pass. A subclass supplies the steps to announce, their wording
 * and the follow-up schedule, and doWork ties them together. Each step from fetchNotifications
 * becomes one coaching-channel notification whose tap intent carries the step's programId and
 * modelId. Its big text is the subclass text passed through withAlarmPrefix. After the pass,
 * whether it succeeded or not, scheduleNext enqueues the next run, so the chain of one-time
 * requests keeps itself going.
 */
package com.torrodex.coach.presentation.workscheduler

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.contract.ProfileSource
import com.torrodex.coach.articles.intents.PendingIntentFactory
import com.torrodex.coach.articles.notifications2.ChannelType
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.articles.program.Step
import com.geonaute.geonaute.R
import io.reactivex.Single

abstract class AbstractDailyAlarmWorker(
    context: Context,
    parameters: WorkerParameters,
    private val l10n: ProfileSource,
    private val intentFactory: PendingIntentFactory,
    private val notificationFactory: NotificationFactory,
    config: BuildConfiguration
) : NotificationAlarmWorker(context, parameters, config) {

    override fun doWork(): Result {
        // blockingGet waits for the Single on the worker's own background thread. The result is
        // failure if any step throws, but notifications already shown stay up.
        return try {
            // If fetching or showing throws, scheduleNext is called from the catch block, so this
            // run still enqueues a follow-up.
            fetchNotifications()
                .blockingGet()
                .also {
                    logger.info("${it.size} ${javaClass.simpleName} notifications to show!")
                }
                .forEach { step ->
                    showNotification(step)
                }
            scheduleNext()
            Result.success()
        } catch (e: Throwable) {
            logger.error("error fetching notifications:", e)
            scheduleNext()
            Result.failure()
        }
    }

    abstract fun fetchNotifications(): Single<List<Step>>

    private fun showNotification(step: Step) {
        val programId = step.programId
        val modelId = step.modelId

        // Every step gets the same request code 202, with its programId and modelId passed
        // alongside; modelId goes in as the sessionId argument.
        val pendingIntent = createPendingIntent(programId, modelId)
        notificationFactory.show(
            pendingIntent,
            ChannelType.COACHING,
            programId,
            modelId
        ) {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(l10n.calibration.settings)
            setWhen(System.currentTimeMillis())
            setContentText(step.name)
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(withAlarmPrefix(buildNotificationText(step.userName, step.count)))
            )
            setAutoCancel(true)
        }
    }

    abstract fun buildNotificationText(userName: String, sessionIndex: Int): String

    private fun createPendingIntent(programId: String, sessionId: String): PendingIntent {
        return intentFactory.create(programId, sessionId, 202)
    }

    abstract fun scheduleNext()
}
