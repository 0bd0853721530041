/*
 * Builds the localised caption for a chart interval, choosing its shape by WeightRange. A week
 * shows its start date, a month shows a start-to-end day span, and a year shows the start's short
 * month name. All date patterns come from string resources through l10n.
 */
package com.torrodex.coach.articles.weightchart

import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.geonaute.geonaute.R
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

class WeightIntervalFormatter(private val l10n: TextFormatter) {

    /**
     * Lazy, so each pattern is read from resources on first use and then kept for this instance's
     * lifetime.
     */
    private val monthNameShortFormatter by lazy {
        DateTimeFormat.forPattern(l10n.getText(R.string.Weight_Month_name_short_format).toString())
    }
    private val shortDayFormatter by lazy {
        DateTimeFormat.forPattern(l10n.getText(R.string.Weight_Day_in_month_format).toString())
    }
    private val monthInYearFormatter by lazy {
        DateTimeFormat.forPattern(l10n.getText(R.string.Weight_Month_in_year_format).toString())
    }

    private fun formatWeekRange(interval: Interval): CharSequence {
        val startMonth = interval.start.toString(monthInYearFormatter)
        val startDay = interval.start.toString(shortDayFormatter)
        return l10n.getText(R.string.Weight_Short_day_date_order, startMonth, startDay)
    }

    private fun formatMonthRange(interval: Interval): CharSequence {
        val startDay = interval.start.toString(shortDayFormatter)
        val startMonth = interval.start.toString(monthInYearFormatter)
        val endDay = interval.end.toString(shortDayFormatter)
        // Only the month of year is compared. The shorter same-month text is used for 3 to 9
        // March, while 28 January to 3 February also names the end month.
        return if (interval.start.monthOfYear == interval.end.monthOfYear) {
            l10n.getText(
                R.string.Weight_Short_day_date_rage_order_same_month,
                startMonth, startDay, endDay
            )
        } else {
            val endMonth = interval.end.toString(monthInYearFormatter)
            l10n.getText(
                R.string.Weight_Short_day_date_rage_order,
                startMonth, startDay, endMonth, endDay
            )
        }
    }

    fun formatRange(interval: Interval, selectedRange: WeightRange): CharSequence {
        return when (selectedRange) {
            WeightRange.WEEK -> formatWeekRange(interval)
            WeightRange.MONTH -> formatMonthRange(interval)
            WeightRange.YEAR -> interval.start.toString(monthNameShortFormatter)
        }
    }
}
