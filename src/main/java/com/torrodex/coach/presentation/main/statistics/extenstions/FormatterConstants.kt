/*
 * Holds the shared Joda date formatters for statistics range labels and the value formatters for
 * metric values. As members of an object, each is built once and reused by every caller in the
 * statistics formatting code.
 */
package com.torrodex.coach.presentation.main.statistics.extenstions

import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object FormatterConstants {
    /**
     * Uses the same full month and year pattern as monthPattern.
     */
    val yearPattern: DateTimeFormatter = DateTimeFormat.forPattern(RDates.commonFullMonthAndYearFormat)
    val monthPattern: DateTimeFormatter = DateTimeFormat.forPattern(RDates.commonFullMonthAndYearFormat)
    /**
     * Prints both the first and the last day of a week range.
     */
    val weekPattern: DateTimeFormatter = DateTimeFormat.forPattern(RDates.commonDateFormat)
    /**
     * Goes between a value and its unit. formatMetric also searches for it to find where the value
     * ends.
     */
    const val space = " "

    val doubleFormatter =
            DoubleValueFormatter()
    /**
     * Used for durations outside the one to two hour band.
     */
    val freeFormatter =
            ShortTimerValueFormatter(
                    threshold = TimeFormatterThreshold.max()
            )
    /**
     * Minimum and maximum dimension are both MINUTES. Used only for durations from 60 to 119
     * minutes.
     */
    val minutesFormatter =
            ShortTimerValueFormatter(
                    max = ShortTimerValueFormatter.Dimension.MINUTES,
                    min = ShortTimerValueFormatter.Dimension.MINUTES,
                    threshold = TimeFormatterThreshold.max()
            )
}
