/*
 * Turns a list of weight entries into a chart bundle for a week, month or year range, with the
 * x-axis counted in days, weeks or months. createChartBundle dispatches on the range. Each builder
 * pads the span before the first and after the last entry, builds one label interval per axis step
 * across the padded span, and places every entry at its whole-step offset from the padded start.
 * An empty list gives a bundle with no entries, no labels and zero visible labels.
 */
package com.torrodex.coach.articles.myweight

import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.articles.weight3.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightRange.MONTH
import com.torrodex.coach.domain.entities.weight.model.WeightRange.WEEK
import com.torrodex.coach.domain.entities.weight.model.WeightRange.YEAR
import com.torrodex.coach.articles.weightchart2.WeightChartDataBundle
import com.github.mikephil.charting.data.Entry
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.LocalTime
import org.joda.time.Months
import org.joda.time.Weeks

class WeightChartDataFactory {

    private val logger by lazyLogger()

    /**
     * Sets the time to one second before midnight, 23:59:59 of the same day, so month and week
     * label intervals close at the end of their last day.
     */
    private fun toEndOfDay(input: DateTime) = input.withTime(LocalTime.MIDNIGHT.minusSeconds(1))

    fun createChartBundle(
        days: List<WeightIntervalEntry>,
        weightDataType: WeightDataType,
        range: WeightRange,
    ) =
        when (range) {
            WEEK -> buildWeekChartBundle(days, weightDataType)
            MONTH -> buildMonthChartBundle(days, weightDataType)
            YEAR -> buildYearChartBundle(days, weightDataType)
        }

    private fun buildWeekChartBundle(
        days: List<WeightIntervalEntry>,
        weightDataType: WeightDataType,
    ): WeightChartDataBundle {
        if (days.isEmpty()) {
            return WeightChartDataBundle(emptyList(), 0, WEEK,
                weightDataType, emptyList())
        }
        // The first and last entries are used as the earliest and latest, so the list is expected
        // in ascending order of interval start.
        val firstDay = days.first().interval.start
        val weekStart = firstDay.minusDays(DAYS_PADDING)
        val lastDay = days.last().interval.start
        val weekEnd = lastDay.plusDays(DAYS_PADDING)
        val labels = mutableListOf<Interval>()
        // Inclusive day count: with entries on day offsets 0 and 2, lastIdx is 2 + 2 × 5 = 12 and
        // the loop builds 13 whole-day labels.
        val lastIdx = Days.daysBetween(weekStart, weekEnd).days
        (0..lastIdx).forEach { idx ->
            labels.add(weekStart.toLocalDate()
                .plusDays(idx)
                .toInterval())
        }

        val entries = days.map {
            // X is the whole number of days from weekStart, so the first entry always sits at 5,
            // and in the example above the last sits at 7.
            Entry(daysBetween(it.interval.start, weekStart),
                it.value.toFloat())
        }

        // One less than lastIdx, so 11 in the example above; the month and year builders derive
        // their visible count the same way.
        val maxVisibleLabels = lastIdx - 1
        val data = WeightChartDataBundle(entries,
            maxVisibleLabels,
            WEEK,
            weightDataType,
            labels)
        logger.debug("[MY WEIGHT] WEEK-range WeightChartDataBundle = {}", data)
        return data
    }

    private fun daysBetween(value: DateTime, startDate: DateTime): Float =
        Days.daysBetween(startDate, value).days.toFloat()

    private fun buildMonthChartBundle(
        weeks: List<WeightIntervalEntry>,
        weightDataType: WeightDataType,
    ): WeightChartDataBundle {
        if (weeks.isEmpty()) {
            return WeightChartDataBundle(emptyList(), 0, MONTH,
                weightDataType, emptyList())
        }
        val firstWeek = weeks.first().interval.start
        val firstDayOfWeek = firstWeek.dayOfWeek().get()
        // Goes back five weeks, then back to Monday: a first entry starting on a Wednesday (day 3)
        // moves back a further 2 days, keeping its time of day.
        val startDate = firstWeek.minusWeeks(WEEKS_PADDING).minusDays(firstDayOfWeek - DateTimeConstants.MONDAY)
        val lastWeek = weeks.last().interval.end
        val lastDayOfWeek = lastWeek.dayOfWeek().get()
        // Goes forward five weeks, then ahead to Sunday: an end on a Friday (day 5) gains 2 more
        // days.
        val endDate = lastWeek.plusWeeks(WEEKS_PADDING).plusDays(DateTimeConstants.SUNDAY - lastDayOfWeek)
        logger.debug("entriesStart = {}, day = {},\nentriesEnd = {}, day = {}",
            startDate, startDate.dayOfWeek().get(), endDate, endDate.dayOfWeek().get())

        val labels = mutableListOf<Interval>()
        // Whole weeks in the padded span; the inclusive loop builds one more label than this, each
        // from a Monday to the following Sunday at 23:59:59.
        val maxVisibleLabels = Weeks.weeksBetween(startDate, endDate).weeks
        (0..maxVisibleLabels).forEach { idx ->
            val weekStart = startDate.plusWeeks(idx)
            val weekEnd = startDate.plusWeeks(idx + 1).minusDays(1).run(::toEndOfDay)
            labels.add(Interval(weekStart, weekEnd))
        }

        val entries = weeks.map { weight ->
            Entry(weeksBetween(weight.interval.start, startDate), weight.value.toFloat())
        }
        val data = WeightChartDataBundle(entries,
            maxVisibleLabels - 1,
            MONTH,
            weightDataType,
            labels)
        logger.debug("[MY WEIGHT] MONTH-range WeightChartDataBundle = {}", data)
        return data
    }

    private fun weeksBetween(value: DateTime, startDate: DateTime): Float =
        Weeks.weeksBetween(startDate, value).weeks.toFloat()

    private fun buildYearChartBundle(
        months: List<WeightIntervalEntry>,
        weightDataType: WeightDataType,
    ): WeightChartDataBundle {
        if (months.isEmpty()) {
            return WeightChartDataBundle(emptyList(), 0, YEAR,
                weightDataType, emptyList())
        }
        val firstDay = months.first().interval.start
        // Seven months back, then to the first of that month, keeping the time of day.
        val yearStart = firstDay.minusMonths(MONTHS_PADDING).dayOfMonth().withMinimumValue()
        val lastDay = months.last().interval.end
        // Seven months forward, then to the last day of that month.
        val yearEnd = lastDay.plusMonths(MONTHS_PADDING).dayOfMonth().withMaximumValue()
        logger.debug("entriesStart = {}, entriesEnd = {}", yearStart, yearEnd)

        val labels = mutableListOf<Interval>()
        // If this whole-month count is 14, fifteen month labels are built, each from the 1st to
        // the last day at 23:59:59, and 13 is passed as the visible count.
        val lastIdx = Months.monthsBetween(yearStart, yearEnd).months
        (0..lastIdx).forEach { idx ->
            val monthStart = yearStart.plusMonths(idx)
            val monthEnd = yearStart.plusMonths(idx + 1).minusDays(1).run(::toEndOfDay)
            labels.add(Interval(monthStart, monthEnd))
        }

        val entries = months.map {
            // X is whole months from yearStart; since yearStart is the 1st of the month seven
            // months before the first entry, the first entry always sits at 7.
            Entry(monthsBetween(it.interval.start, yearStart), it.value.toFloat())
        }
        val data = WeightChartDataBundle(entries, lastIdx - 1, YEAR, weightDataType, labels)
        logger.debug("[MY WEIGHT] YEAR-range WeightChartDataBundle = {}", data)
        return data
    }

    private fun monthsBetween(value: DateTime, startDate: DateTime): Float =
        Months.monthsBetween(startDate, value).months.toFloat()

    companion object {
        // Extra days, weeks and months shown before the first and after the last entry
        private const val DAYS_PADDING = 5
        private const val WEEKS_PADDING = 5
        private const val MONTHS_PADDING = 7
    }
}
