/*
 * Builds the text shown on the statistics screen. getRangeText picks a year, month or week label
 * for the current range from FormatterConstants patterns. formatMetric joins the formatted value,
 * a space and the metric unit, then passes the space's position to UiL10n.relativeSize.
 * formatValue converts raw values per metric: distance is divided by 1000, and duration in seconds
 * is turned into milliseconds for a timer formatter.
 */
package com.torrodex.coach.presentation.main.statistics.extenstions

import android.content.Context
import android.text.Spannable
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsValueWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.main.statistics.StatisticsFragment
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsRangeWrapper
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate

fun StatisticsRangeWrapper.getRangeText(context: Context): String {
    return when (rangeType) {
        StatisticsRange.YEAR -> formatYearRange(startDay, context)
        StatisticsRange.MONTH -> formatMonthRange(startDay)
        StatisticsRange.WEEK -> formatWeekRange(startDay, context)
    }
}

/**
 * The end date keeps the start's year but sets the month to its maximum, so a January start ends
 * in December of the same year.
 */
private fun formatYearRange(start: LocalDate, context: Context): String {
    return context.getString(
            R.string.Statistics_Range_year,
            formatYear(start),
            formatYear(start.monthOfYear().withMaximumValue())

    )
}

private fun formatYear(dateTime: LocalDate) = FormatterConstants.yearPattern.print(dateTime)

private fun formatWeekRange(start: LocalDate, context: Context): String {
    // The end date is start plus 6 days, the last day of the Monday-to-Sunday week.
    return context.getString(
            R.string.Statistics_Range_week,
            formatWeek(start), formatWeek(start.plusDays(6))
    )
}

private fun formatWeek(dateTime: LocalDate) = FormatterConstants.weekPattern.print(dateTime)

/**
 * A month range prints only its start date, since one date names the whole month.
 */
private fun formatMonthRange(dateTime: LocalDate) =
        FormatterConstants.monthPattern.print(dateTime)

/**
 * Returns null when the fragment has no context. The split index is the first space in the joined
 * string.
 */
fun StatisticsFragment.formatMetric(metricData: StatisticsValueWrapper): Spannable? {
    return context?.let { context ->
        val strValue = formatValue(metricData) + FormatterConstants.space + metricData.metric.getUnit(context)
        UiL10n.relativeSize(strValue, strValue.indexOf(FormatterConstants.space), sizeRel = StatisticsFragment.DETAILS_SPAN_SIZE)
    }
}

private fun formatValue(metricData: StatisticsValueWrapper): String {
    return when (metricData.metric) {
        // Dividing by 1000 turns the raw value into the kilometre figure matching the unit from
        // getUnit, e.g. 12345 gives 12.345.
        StatisticsMetric.DISTANCE -> FormatterConstants.doubleFormatter
                .format(metricData.value.toDouble() / 1000)
        StatisticsMetric.DURATION -> {
            // The value is in seconds: 4500 gives 4500000 ms and 75 minutes, which takes the
            // minutes branch. 7200 gives 120 minutes, which takes the free branch.
            val timerMillis = TimeUnit.SECONDS.toMillis(metricData.value.toLong())
            val minutes = TimeUnit.SECONDS.toMinutes(metricData.value.toLong())
            // durations between one and two hours are shown in minutes only
            if (60 <= minutes && 119 >= minutes) {
                FormatterConstants.minutesFormatter.format(timerMillis)
            } else {
                FormatterConstants.freeFormatter.format(timerMillis)
            }
        }
        else -> metricData.value.toString()
    }.toString()
}
