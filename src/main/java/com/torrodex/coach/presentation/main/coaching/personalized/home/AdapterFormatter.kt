/*
 * Turns personalized session values into display strings for the session list: titles, action and
 * rest amounts, repetition labels and dates. Action and rest values go through one private
 * dispatcher that picks distance or time formatting by metric. Time formatting then chooses
 * between two shared duration formatters by the whole-minute count.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home

import android.text.Spannable
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

object AdapterFormatter {

    private val freeFormatter = ShortTimerValueFormatter(false, ShortTimerValueFormatter.Dimension.SECONDS, ShortTimerValueFormatter.Dimension.HOURS, 0, TimeFormatterThreshold.max())
    private val minutesFormatter = ShortTimerValueFormatter(
        false,
        ShortTimerValueFormatter.Dimension.MINUTES,
        ShortTimerValueFormatter.Dimension.MINUTES,
        0,
        TimeFormatterThreshold.max()
    )

    /**
     * A when expression on an enum must be exhaustive, so a new session type will not compile
     * until it is given a title here.
     */
    fun formatTitle(type: PersonalizedSessionType) = when (type) {
        PersonalizedSessionType.INTERVAL_TRAINING -> R.string.Personalised_Exercises_IntervalTraining_Title
    }

    fun formatAction(actionValue: Int, metric: Metric): String = UiL10n.resolveRawString(
        R.string.Personalised_Exercises_Session_List_Cell_Action_format,
        formatValue(actionValue, metric)
    )

    fun formatRest(restValue: Int, metric: Metric): String = UiL10n.resolveRawString(
        R.string.Personalised_Exercises_Session_List_Cell_Rest_format,
        formatValue(restValue, metric)
    )

    /**
     * Joins the localized shortcut and the number with UiL10n.SPACE, unlike
     * formatExerciseRepetition, which uses a plural resource.
     */
    fun formatRepetition(repetitionValue: Int): String {
        val shortcut =
            UiL10n.resolveString(R.string.Personalised_Exercises_Repetition_Shortcut).toString()
        return UiL10n.concat(shortcut, repetitionValue.toString(), UiL10n.SPACE).toString()
    }

    fun formatExerciseRepetition(repetitionValue: Int): String = UiL10n.resolveRawPlural(
        R.plurals.Personalised_Exercises_Session_List_Cell_Repetition_plural,
        repetitionValue
    )

    fun formatDate(date: DateTime): String {
        return date.toString(RDates.commonDateWithTimeFormat)
    }

    /**
     * Values are seconds for DURATION and meters for DISTANCE; any other metric ignores the value
     * and shows the dashboard bundle's formatting for Metric.UNDEFINED.
     */
    private fun formatValue(value: Int, metric: Metric): CharSequence {
        return when (metric) {
            Metric.DISTANCE -> formatDistance(value)
            Metric.DURATION -> formatTime(value)
            else -> getDashboardBundle(Metric.UNDEFINED).formatWithUnit().toString()
        }
    }

    private fun formatTime(timeInSeconds: Int): Spannable {
        val milliseconds = TimeUnit.SECONDS.toMillis(timeInSeconds.toLong())
        val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds.toLong())
        // Minutes are truncated, so only 3600 to 5999 seconds (60 to 99 whole minutes) use the
        // minutes-only formatter; for example, 3599 s gives 59 and 6000 s gives 100, and both take
        // the seconds-to-hours formatter.
        return if (60 > minutes || 99 < minutes) freeFormatter.format(milliseconds)
        else minutesFormatter.format(milliseconds)
    }

    /**
     * Below 1000, the raw meter count is shown; from 1000 up, it becomes a Float in kilometers, so
     * 999 shows as meters and 1500 becomes 1.5 kilometers.
     */
    private fun formatDistance(distanceInMeters: Int) =
        if (isUnderKilometer(distanceInMeters)) {
            UiL10n.formatUnit(distanceInMeters, R.string.Common_Unit_meter_short)
        } else {
            UiL10n.formatUnit(getKilometers(distanceInMeters), R.string.Common_Unit_kilometer_short)
        }

    private fun getKilometers(meters: Int) = meters.toFloat() / 1000

    private fun isUnderKilometer(meters: Int) = meters < 1000
}
