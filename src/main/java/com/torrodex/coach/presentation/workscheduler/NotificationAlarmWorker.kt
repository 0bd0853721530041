/*
 * Reads a worker's repeat gap and target time from its input data and turns them into a delay plus
 * input data for the next one-time run. createSchedule writes the same three keys that
 * repeatInDays, targetHour and targetMinute read, so each run hands its settings on to the next.
 */
package com.torrodex.coach.presentation.workscheduler

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.DateTime
import org.slf4j.Logger

/**
 * Base worker class dealing with scheduling
 */
abstract class NotificationAlarmWorker(
    context: Context,
    private val parameters: WorkerParameters,
    private val config: BuildConfiguration
) : Worker(context, parameters) {

    protected val logger: Logger by lazyLogger()
    private val alarmName: String get() = javaClass.simpleName

    /**
     * A missing key or a value that is not an Int falls back to the default, which is every 1 day
     * at 18:00.
     */
    protected val repeatInDays by lazy { parameters.inputData.keyValueMap["repeatInDaysKey"] as? Int ?: 1 }
    protected val targetHour by lazy { parameters.inputData.keyValueMap["targetHourKey"] as? Int ?: 18 }

    protected val targetMinute by lazy { parameters.inputData.keyValueMap["targetMinuteKey"] as? Int ?: 0 }

    // In debug builds the text is prefixed with the worker's short name.
    protected fun withAlarmPrefix(text: String): String {
        // substringBefore returns the whole name when it contains no "AlarmWorker", so an
        // EveningWorker gives "[EveningWorker] text".
        val alarmTitle = if (config.type.isDebug()) "[${alarmName.substringBefore("AlarmWorker")}] $text" else text
        return alarmTitle
    }

    protected val initialTargetTime: DateTime
        get() {
            // Seconds and millis are zeroed so the target lands exactly on the minute.
            return DateTime
                .now()
                .plusDays(repeatInDays)
                .withHourOfDay(targetHour)
                .withMinuteOfHour(targetMinute)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)
        }

    companion object {
        fun createSchedule(initialTargetDateTime: DateTime, repeatInDays: Int): Pair<Long, Data> {
            val millisUntil = millisUntil(initialTargetDateTime)
            return millisUntil to Data.Builder()
                .putInt("targetHourKey", initialTargetDateTime.hourOfDay)
                .putInt("targetMinuteKey", initialTargetDateTime.minuteOfHour)
                .putInt("repeatInDaysKey", repeatInDays)
                .build()
        }

        /**
         * Measured from the current clock, the result is negative once the target time has passed.
         */
        private fun millisUntil(dateTime: DateTime) = dateTime.millis - DateTime.now().millis
    }
}
