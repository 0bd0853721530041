/*
 * Resets and re-arms the coaching reminders: showDialog first runs dismissDialog, then asks the
 * delay loader for the next alarm times using a rollout bucket computed from ldid. The resulting
 * NotificationTimes drive three one-shot work requests (evening, morning and weekly), each queued
 * under its own fixed name with ExistingWorkPolicy.REPLACE. Every request is built with the same
 * string that dismissDialog uses, so that string ties scheduling and cancelling together. A single
 * stored Disposable keeps at most one showDialog chain alive.
 */
package com.torrodex.coach.presentation.workscheduler

import android.content.Context
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.torrodex.coach.articles.program.NotificationTimes
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.articles.contracts.DelayedLoader
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.identity3.RolloutBucketer
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.contract.DialogController
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class CoachingNotificationScheduler(
        private val context: Context,
        private val notificationFactory: NotificationFactory,
        private val interactor: DelayedLoader,
        private val schedulers: SchedulersWrapper,
        private val notificationDelayRetriever: RolloutBucketer,
        private val crashReporter: CrashReportGatewayApi
)
    : DialogController {

    private val logger by lazyLogger(this, "CoachingNotificationGatewayApi")
    /**
     * Latest showDialog subscription: null until the first call, and disposed at the start of each
     * later call.
     */
    private var disposable: Disposable? = null

    private fun scheduleEvening(targetTime: DateTime) {
        // The pair gives the delay in milliseconds, matching the TimeUnit below, and the policy.
        // The second argument is 1 here and in scheduleMorning and 7 in scheduleWeekly, the slot
        // WeeklyWorker fills with repeatInDays.
        val (initialDelay, policy) = NotificationAlarmWorker.alarmTimeAndBackoff(targetTime, 1)
        logger.info("evening  = $initialDelay. target time = ${DateTime.now().l0(initialDelay.toInt())}")

        val workEvening = OneTimeWorkRequest.a(EveningWorker::class.java)
                .g(initialDelay, TimeUnit.MILLISECONDS)
                .a("COACHING NOTIFICATIONS")
                .h(policy)
                .b() as OneTimeWorkRequest

        // Each of the three methods passes its own unique name with REPLACE, so rescheduling only
        // replaces the pending request of the same name.
        WorkManager.g(context).d("Work::EveningNotificationsWorker", ExistingWorkPolicy.REPLACE, workEvening)
    }

    private fun scheduleMorning(targetTime: DateTime) {
        val (initialDelay, policy) = NotificationAlarmWorker.alarmTimeAndBackoff(targetTime, 1)
        logger.info("morning  = $initialDelay. target time = ${DateTime.now().l0(initialDelay.toInt())}")

        val workMorning = OneTimeWorkRequest.a(MorningWorker::class.java)
                .g(initialDelay, TimeUnit.MILLISECONDS)
                .a("COACHING NOTIFICATIONS")
                .h(policy)
                .b() as OneTimeWorkRequest

        WorkManager.g(context).d("Work::MorningNotificationsWorker", ExistingWorkPolicy.REPLACE, workMorning)
    }

    private fun scheduleWeekly(targetTime: DateTime) {
        val (initialDelay, policy) = NotificationAlarmWorker.alarmTimeAndBackoff(targetTime, 7)
        logger.info("weekly  = $initialDelay. target time = ${DateTime.now().l0(initialDelay.toInt())}")
        val workWeekly = OneTimeWorkRequest.a(WeeklyWorker::class.java)
                .g(initialDelay, TimeUnit.MILLISECONDS)
                .a("COACHING NOTIFICATIONS")
                .h(policy)
                .b() as OneTimeWorkRequest
        // WeeklyWorker.scheduleNext passes this same name, so the worker's self-rescheduling and
        // this call replace each other.
        WorkManager.g(context).d("Work::WeeklyNotificationsWorker", ExistingWorkPolicy.REPLACE, workWeekly)
    }

    /**
     * Receives the targetTimes produced by the showDialog chain and queues evening, morning and
     * weekly in that order.
     */
    private fun scheduleTargetTimes(targetTimes: NotificationTimes) {
        scheduleEvening(targetTimes.evening)
        scheduleMorning(targetTimes.morning)
        scheduleWeekly(targetTimes.sunday)
    }

    override fun dismissDialog() {
        // This is the string every request in this class is built with; changing it in one place
        // means changing it everywhere.
        WorkManager.g(context).a("COACHING NOTIFICATIONS")
        notificationFactory.cancelAll()
    }

    override fun showDialog(ldid: String) {
        // Dropping the earlier chain stops an older result from scheduling over a newer one.
        disposable?.dispose()
        // bucketFor(ldid, 15) is evaluated on the calling thread as soon as showDialog runs,
        // because Single.just receives an already computed value rather than a deferred call.
        disposable = Completable.fromAction { dismissDialog() }
                .i(Single.just(notificationDelayRetriever.bucketFor(ldid, 15)))
                .C(interactor::getNextAlarmTimes)
                .observeOn(schedulers.io)
                .Z({ targetTimes ->
                    scheduleTargetTimes(targetTimes)
                    logger.debug("schedule End")
                }, {
                    // Failures are only reported here; nothing in this chain retries.
                    crashReporter.logError("failed to initialize coaching notifications", it)
                })
    }

    companion object
}
