/*
 * Provides the shared base for notification workers that run at a chosen hour and minute every few
 * days. A subclass calls inject() to fill the injected fields from the application scope before
 * using them. The subclass then reads the hour, minute and day gap from the worker's input data,
 * and getDelayAndPayload writes them back under the same keys when the next run is queued. As a
 * result, each run carries its schedule forward to the next.
 */
package com.torrodex.coach.presentation.work_scheduler

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.domain.boundaries.CoachingNotificationTextsBoundary
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.DomainTextProvider
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory
import javax.inject.Inject
import org.joda.time.DateTime
import org.slf4j.Logger
import toothpick.Scope
import toothpick.Toothpick

abstract class NotificationAlarmWorker(
    context: Context,
    private val parameters: WorkerParameters
) : Worker(context, parameters) {

    /**
     * These lateinit fields throw if they are read before inject() has run.
     */
    @Inject
    protected lateinit var config: BuildConfiguration

    @Inject
    protected lateinit var context: Context

    @Inject
    protected lateinit var intentFactory: PendingIntentFactory

    @Inject
    protected lateinit var textFetcher: CoachingNotificationTextsBoundary

    @Inject
    protected lateinit var notificationFactory: DCNotificationManager

    @Inject
    protected lateinit var l10n: DomainTextProvider

    protected val logger by lazyLogger()

    private val alarmName: String
        get() = javaClass.simpleName

    /**
     * Subclasses must call this before touching any injected field.
     */
    abstract fun inject()

    /**
     * In developer mode, the class name is cut at "AlarmWorker" to form the prefix. WeeklyWorker
     * lacks that suffix, so substringBefore returns the whole name and the text becomes
     * "[WeeklyWorker] text".
     */
    protected fun withDebugPrefix(text: String) =
        if (config.type.isDeveloperMode) "[${alarmName.substringBefore("AlarmWorker")}] $text" else text

    protected val appScope: Scope
        get() = Toothpick.openScopes("application scope")

    /**
     * Each value is read once from the input data, and a default applies when the key is absent:
     * one day here, 18:00 below.
     */
    protected val daysGap: Int by lazy {
        parameters.inputData.getInt(repeatInDaysKey, DEFAULT_DAYS_GAP)
    }

    protected val targetHour: Int by lazy {
        parameters.inputData.getInt(targetHourKey, 18)
    }

    protected val targetMinute: Int by lazy {
        parameters.inputData.getInt(targetMinuteKey, 0)
    }

    /**
     * The next date is counted from the current moment, not from the previous target. For example,
     * a run on Monday at 09:30 with gap 7, hour 18 and minute 0 gives next Monday at 18:00:00.000.
     */
    protected val targetTime: DateTime
        get() = DateTime.now()
            .plusDays(daysGap)
            .withHourOfDay(targetHour)
            .withMinuteOfHour(targetMinute)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)

    companion object {
        private const val DEFAULT_DAYS_GAP = 1
        private const val targetHourKey = "targetHourKey"
        private const val targetMinuteKey = "targetMinuteKey"
        private const val repeatInDaysKey = "repeatInDaysKey"

        // The delay is the target's epoch millis minus the current millis, so it is negative when
        // the target has already passed. Only the hour, minute and gap go into the payload, so the
        // date itself is not carried forward.
        fun getDelayAndPayload(initialTargetDateTime: DateTime, repeatInDays: Int): Pair<Long, Data> {
            val delayMillis = millisUntilNow(initialTargetDateTime)

            val payload = Data.Builder()
                .putInt(targetHourKey, initialTargetDateTime.hourOfDay)
                .putInt(targetMinuteKey, initialTargetDateTime.minuteOfHour)
                .putInt(repeatInDaysKey, repeatInDays)
                .build()

            return Pair(delayMillis, payload)
        }

        // Despite the name, this returns the millis from now until dateTime.
        private fun millisUntilNow(dateTime: DateTime) = dateTime.millis - DateTime.now().millis
    }
}
