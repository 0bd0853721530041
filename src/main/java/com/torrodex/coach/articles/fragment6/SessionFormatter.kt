/*
 * Turns stored session values into display text: a title resource per session type, a date string,
 * HTML for action and rest amounts, and repetition text. Action and rest share formatMetric. It
 * formats durations given in seconds or distances given in meters, and falls back to the
 * undefined-metric dashboard text for any other metric.
 */
package com.torrodex.coach.articles.fragment6

import android.text.Spannable
import androidx.annotation.StringRes
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.training.SessionType
import com.torrodex.coach.articles.setup.RDates
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.time.ThreeLevelFormatter
import com.torrodex.coach.articles.time.ThreeLevelFormatter.ThreeLevelUnit
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

object SessionFormatter {

    private val durationFormatter = ThreeLevelFormatter(threshold = TimeFormatterThreshold.create())

    /**
     * Both start and max level are pinned to MINUTES, so values in the 60 to 99 minute band are
     * not split into hours.
     */
    private val minutesDurationFormatter = ThreeLevelFormatter(
        startLevel = ThreeLevelUnit.MINUTES,
        maxLevel = ThreeLevelUnit.MINUTES,
        threshold = TimeFormatterThreshold.create()
    )

    @StringRes
    fun getTitleResource(type: SessionType): Int {
        // A when expression over an enum must be exhaustive, so adding a SessionType stops
        // compilation until it gets a title here.
        return when (type) {
            SessionType.INTERVAL_TRAINING -> R.string.Personalised_Exercises_IntervalTraining_Title
        }
    }

    fun formatDate(date: DateTime): String {
        return date.toString(RDates.commonDateWithTimeFormat)
    }

    fun formatAction(actionValue: Int, metric: Metric): String {
        val text = formatMetric(actionValue, metric)
        return TextFormatterImpl.getStringHtml(R.string.Personalised_Exercises_Session_List_Cell_Action_format, text)
    }

    fun formatRest(restValue: Int, metric: Metric): String {
        val text = formatMetric(restValue, metric)
        return TextFormatterImpl.getStringHtml(R.string.Personalised_Exercises_Session_List_Cell_Rest_format, text)
    }

    fun formatRepetitions(repetitionValue: Int): String {
        return TextFormatterImpl.getPluralString(R.plurals.Personalised_Exercises_Session_List_Cell_Repetition_plural, repetitionValue)
    }

    fun formatRepetitionShortcut(repetitionValue: Int): String {
        return TextFormatterImpl.concat(
            TextFormatterImpl.getText(R.string.Personalised_Exercises_Repetition_Shortcut).toString(),
            repetitionValue.toString(),
            TextFormatterImpl.space
        ).toString()
    }

    private fun formatMetric(value: Int, metric: Metric): CharSequence {
        return when (metric) {
            Metric.DURATION -> formatDuration(value)
            Metric.DISTANCE -> formatDistance(value)
            else -> getDashboard(Metric.UNDEFINED).format().toString()
        }
    }

    private fun formatDuration(timeInSeconds: Int): Spannable {
        val millis = TimeUnit.SECONDS.toMillis(timeInSeconds.toLong())
        val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds.toLong())
        // toMinutes truncates, so 3600 s gives 60 and uses the minutes formatter, and 5999 s gives
        // 99 and still does. 6000 s gives 100 and goes to the default formatter, as does anything
        // under 3600 s.
        return if (minutes in 60L until 100L) { // from one hour up to 99 minutes
            minutesDurationFormatter.format(millis)
        } else {
            durationFormatter.format(millis)
        }
    }

    private fun formatDistance(distanceInMeters: Int): CharSequence {
        return when {
            // Values below 1000 stay in meters, so 999 shows as meters. 1000 and above switch to
            // kilometers, so 1500 becomes 1.5.
            isBelowKilometer(distanceInMeters) -> TextFormatterImpl.formatValueWithUnit(distanceInMeters, R.string.Common_Unit_meter_short)
            else -> TextFormatterImpl.formatValueWithUnit(toKilometers(distanceInMeters), R.string.Common_Unit_kilometer_short)
        }
    }

    /**
     * Float division keeps the fraction; integer division would turn 1500 into 1.
     */
    private fun toKilometers(distance: Int) = distance / KILOMETER.toFloat()

    private fun isBelowKilometer(distance: Int) = distance < KILOMETER

    private const val KILOMETER = 1000
}
