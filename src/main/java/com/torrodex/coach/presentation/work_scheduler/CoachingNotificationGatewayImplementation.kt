/*
 * Rebuilds the coaching reminder schedule by enqueuing three WorkManager one-time requests:
 * evening, morning and weekly. refreshNotifications first disposes any chain still running from an
 * earlier call. It then cancels the tagged work and hides shown notifications. Next it turns a
 * delay for the given ldid into the next alarm times through the interactor. Finally it enqueues
 * one request per time on the io scheduler, and any error goes to the crash reporter. Every
 * request carries WORK_TAG and a unique name with REPLACE, so cancelAllAlarms clears them together
 * and a repeated refresh leaves one request per kind.
 */
package com.torrodex.coach.presentation.work_scheduler

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.domain.boundaries.NotificationsTimeBoundary
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.coaching.program.NotificationTimes
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CoachingNotificationGateway
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.realEntities.NotificationDelayRetriever

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

import toothpick.InjectConstructor

@InjectConstructor
class CoachingNotificationGatewayImplementation(
    private val context: Context,
    private val notificationFactory: DCNotificationManager,
    private val interactor: NotificationsTimeBoundary,
    private val schedulers: SchedulersWrapper,
    private val notificationDelayRetriever: NotificationDelayRetriever,
    private val crashReporter: CrashReportGatewayApi
) : CoachingNotificationGateway {

    /**
     * WORK_TAG is also added by the workers' own scheduleNext, so the requests they re-enqueue are
     * cancelled by cancelAllAlarms as well.
     */
    companion object {
        const val WORKER_TARGET_HOUR_KEY = "targetHourKey"
        const val WORKER_TARGET_MINUTE_KEY = "targetMinuteKey"
        const val WORKER_REPEAT_DAYS_KEY = "repeatInDaysKey"
        const val WORK_TAG = "COACHING NOTIFICATIONS"
        private const val NOTIFICATION_SPREAD_INTERVAL = 15

    }

    /**
     * Holds only the latest refresh chain, so the next refresh can stop it before starting again.
     */
    private var currentDisposable: Disposable? = null
    private val log by lazyLogger("CoachingNotificationGatewayImplementation")

    override fun refreshNotifications(ldid: String) {
        // This is null on the first call, so nothing is disposed then.
        currentDisposable?.dispose()


        // Single.just evaluates getDelay while the chain is built, before cancelAllAlarms runs at
        // subscription. No subscribeOn is set, so cancelAllAlarms runs on the caller's thread.
        currentDisposable = Completable.fromAction { cancelAllAlarms() }
            .andThen(Single.just(notificationDelayRetriever.getDelay(ldid, NOTIFICATION_SPREAD_INTERVAL)))
            .flatMap(interactor::getNextAlarmTimes)
            .observeOn(schedulers.io)
            .subscribe(
                { scheduleWorkers(targetTimes = it).also { log.debug("schedule End") } },
                { crashReporter.log("failed to initialize coaching notifications", it) }
            )
    }

    /**
     * Cancels by tag, not by unique name, so the evening, morning and weekly requests all go in
     * one call.
     */
    override fun cancelAllAlarms() {
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG)
        notificationFactory.hideAll()
    }


    @InjectConstructor
    class Provider(it: CoachingNotificationGatewayImplementation) : DIProvider<CoachingNotificationGatewayImplementation>(it)

    /**
     * Each enqueue is independent. If the morning enqueue throws, the evening request stays queued
     * and the weekly one is never enqueued.
     */
    private fun scheduleWorkers(targetTimes: NotificationTimes) {
        initEveningWorker(targetTimes.evening)
        initMorningWorker(targetTimes.morning)
        initWeeklyWorker(targetTimes.sunday)
    }


    private fun initEveningWorker(targetTime: DateTime) {
        // repeatInDays is 1 for the daily workers and 7 for the weekly one.
        NotificationAlarmWorker.getDelayAndPayload(targetTime, repeatInDays = 1).let { (delay, payload) ->
            log.info("evening  = $delay. target time = ${DateTime.now().plusMillis(delay.toInt())}")

            // The delay from getDelayAndPayload, in milliseconds, becomes the initial delay, and
            // the payload becomes the input data the worker runs with.
            val worker = OneTimeWorkRequest.Builder(EveningWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(WORK_TAG)
                .setInputData(payload).build()
            // With REPLACE, a pending request under the same name is cancelled and this one takes
            // its place. This name is the same one EveningWorker reuses when it reschedules
            // itself.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(EveningWorker.EVENING_WORKER_NAME, ExistingWorkPolicy.REPLACE, worker)
        }
    }

    /**
     * Follows the same steps as the evening request, with MorningWorker and its own unique name.
     */
    private fun initMorningWorker(targetTime: DateTime) {
        NotificationAlarmWorker.getDelayAndPayload(targetTime, repeatInDays = 1).let { (delay, payload) ->
            log.info("morning  = $delay. target time = ${DateTime.now().plusMillis(delay.toInt())}")
            val worker = OneTimeWorkRequest.Builder(MorningWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(WORK_TAG)
                .setInputData(payload).build()
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(MorningWorker.MORNING_WORKER_NAME, ExistingWorkPolicy.REPLACE, worker)
        }
    }


    /**
     * repeatInDays is 7 here, and the unique name is written inline rather than taken from a
     * constant.
     */
    private fun initWeeklyWorker(targetTime: DateTime) {
        NotificationAlarmWorker.getDelayAndPayload(targetTime, repeatInDays = 7).let { (delay, payload) ->
            log.info("weekly  = $delay. target time = ${DateTime.now().plusMillis(delay.toInt())}")

            val worker = OneTimeWorkRequest.Builder(WeeklyWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(WORK_TAG)
                .setInputData(payload).build()
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork("Work::WeeklyNotificationsWorker", ExistingWorkPolicy.REPLACE, worker)
        }
    }
}
