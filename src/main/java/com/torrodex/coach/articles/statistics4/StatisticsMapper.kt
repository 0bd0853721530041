/*
 * Maps StatsReport results into the chart and filter models and turns metric amounts, units and
 * date ranges into display strings. Metric labels join formatMetricValue with getMetricUnit and
 * style the unit part. Range titles use the week, month or year formatter from ChartFormatters
 * that matches the range type.
 */
package com.torrodex.coach.articles.statistics4

import android.content.Context
import android.text.Spannable
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.statistics5.StatisticsData
import com.torrodex.coach.articles.statistics5.StatisticsFilterData
import com.torrodex.coach.articles.statistics5.StatisticsRangeWrapper
import com.torrodex.coach.articles.statistics.StatisticsFragment
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.articles.statistics2.MetricValue
import com.torrodex.coach.articles.statistics2.StatsReport
import com.geonaute.geonaute.R
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

fun StatsReport.toStatisticsData(): StatisticsData {
    return StatisticsData(startDate, range, metric, barData)
}

fun StatsReport.toMetricsSelection(): StatisticsFilterData {
    return StatisticsFilterData(availableMetrics, metric, availableSports, selectedSport)
}

fun StatisticsFragment.buildMetricLabel(metricData: MetricValue): Spannable? {
    return context?.let {
        val formattedMetric = formatMetricValue(metricData)
        val text = "$formattedMetric ${metricData.metric.getMetricUnit(it)}"
        // The part from the first space on (the unit) gets its own style
        TextFormatterImpl.styleRange(text, text.indexOf(" "), style = StatisticsFragment.unitTextStyle())
    }
}

private fun formatMonthRange(dateTime: LocalDate) = ChartFormatters.monthPattern.print(dateTime)

private fun formatMetricValue(metricData: MetricValue): String {
    return when (metricData.metric) {
        StatisticsMetric.DISTANCE -> {
            // The amount is divided by 1000 before number formatting, so 5230 shows as 5.23 next
            // to the short kilometre unit.
            val distance = metricData.amount.toDouble() / 1000
            ChartFormatters.numberFormatter.format(distance)
        }
        StatisticsMetric.DURATION -> {
            // The amount is read as seconds, converted to milliseconds for formatting and to whole
            // minutes to choose the formatter.
            val metricMs = TimeUnit.SECONDS.toMillis(metricData.amount.toLong())
            val minutes = TimeUnit.SECONDS.toMinutes(metricData.amount.toLong())
            // 4500 seconds (75 minutes) uses the minutes-only formatter, while 3599 seconds (59
            // minutes) or 7200 seconds (120 minutes) go to the general duration formatter.
            if (minutes in 60..119) {
                ChartFormatters.minutesFormatter.format(metricMs)
            } else {
                ChartFormatters.durationFormatter.format(metricMs)
            }
        }
        else -> {
            metricData.amount.toString()
        }
    }.toString()
}

private fun formatWeek(dateTime: LocalDate) = ChartFormatters.weekPattern.print(dateTime)

/**
 * The range runs from start to six days later, so it covers seven days inclusive.
 */
private fun formatWeekRange(start: LocalDate, context: Context) = context.getString(
        R.string.Statistics_Range_week,
        formatWeek(start),
        formatWeek(start.plusDays(6))
)

private fun formatYear(dateTime: LocalDate) = ChartFormatters.yearPattern.print(dateTime)

/**
 * The end label is start with its month set to the year's last month, in the same year.
 */
private fun formatYearRange(start: LocalDate, context: Context) = context.getString(
        R.string.Statistics_Range_year,
        formatYear(start), formatYear(start.monthOfYear().withMaximumValue())
)

/**
 * The when is exhaustive over StatisticsRange, so a new range value needs a branch here; only the
 * month title is built without a string resource.
 */
fun StatisticsRangeWrapper.formatRangeTitle(context: Context) = when (rangeType) {
    StatisticsRange.YEAR -> formatYearRange(startDay, context)
    StatisticsRange.MONTH -> formatMonthRange(startDay)
    StatisticsRange.WEEK -> formatWeekRange(startDay, context)
}


private fun StatisticsMetric.getMetricUnit(context: Context): String = when (this) {
    StatisticsMetric.STEPS -> context.getString(R.string.Common_Unit_steps)
    StatisticsMetric.DISTANCE -> context.getString(R.string.Common_Unit_kilometer_short)
    // Duration has an empty unit, so its label is the formatted value followed by a single space.
    StatisticsMetric.DURATION -> ""
    StatisticsMetric.NUMBER_OF_SESSIONS -> context.getString(R.string.Common_Unit_sessions)
    StatisticsMetric.CALORIES -> context.getString(R.string.Common_Unit_calories)
}
