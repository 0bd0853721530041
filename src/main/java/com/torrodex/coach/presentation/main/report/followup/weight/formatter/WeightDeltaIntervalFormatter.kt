/*
 * Builds the label for a weight-delta interval from the selected range. WEEK shows a single day,
 * MONTH shows a day span and YEAR shows the start's short month name. The date patterns come from
 * localized string resources and are built lazily, once per instance. The formatted parts are then
 * placed through localized order strings, so the resources decide their order.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter

import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightRange.MONTH
import com.torrodex.coach.domain.entities.weight.model.WeightRange.WEEK
import com.torrodex.coach.domain.entities.weight.model.WeightRange.YEAR
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import javax.inject.Inject
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

class WeightDeltaIntervalFormatter @Inject constructor(
        private val l10n: L10n
) {
    /**
     * The patterns are read and parsed on first use only. After that, each formatter is reused for
     * every call on this instance.
     */
    private val monthNameShortFormatter by lazy { DateTimeFormat.forPattern(l10n.resolveString(R.string.Weight_Month_name_short_format).toString()) }
    private val shortDayFormatter by lazy { DateTimeFormat.forPattern(l10n.resolveString(R.string.Weight_Day_in_month_format).toString()) }
    private val monthInYearFormatter by lazy { DateTimeFormat.forPattern(l10n.resolveString(R.string.Weight_Month_in_year_format).toString()) }
    
    fun format(interval: Interval, selectedRange: WeightRange): CharSequence = when (selectedRange) {
        WEEK -> formatAsDeltaDay(interval)
        MONTH -> formatAsDeltaWeek(interval)
        YEAR -> interval.start.toString(monthNameShortFormatter)
    }
    
    /**
     * Formats the interval start twice, once with the month pattern and once with the day pattern.
     * The order string arranges the two parts.
     */
    private fun formatAsDeltaDay(interval: Interval): CharSequence {
        val start = interval.start.toString(monthInYearFormatter)
        val end = interval.start.toString(shortDayFormatter)
        return l10n.resolveString(R.string.Weight_Short_day_date_order, start, end)
    }
    
    private fun formatAsDeltaWeek(interval: Interval): CharSequence {
        val start = interval.start.toString(shortDayFormatter)
        val startMonth = interval.start.toString(monthInYearFormatter)
        
        val end = interval.end.toString(shortDayFormatter)
        
        // With matching months, the month is passed once, as in 3 to 9 with one month. Otherwise
        // each end gets its own month, as in 28 of one month to 6 of the next.
        return if (interval.start.monthOfYear == interval.end.monthOfYear) {
            l10n.resolveString(R.string.Weight_Short_day_date_rage_order_same_month, startMonth, start, end)
        } else {
            val endMonth = interval.end.toString(monthInYearFormatter)
            l10n.resolveString(R.string.Weight_Short_day_date_rage_order, startMonth, start, endMonth, end)
        }
    }
}
