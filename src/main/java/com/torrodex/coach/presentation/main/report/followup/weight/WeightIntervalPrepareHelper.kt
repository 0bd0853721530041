/*
 * Turns weight interval entries into chart data for a week, month or year view, one x index per
 * day, week or month. prepareEntries picks a builder by range. Each builder pads the span of the
 * entries with empty units on both sides, builds one axis interval per unit, and places each entry
 * at the whole number of units between the padded start and the entry's start. Because first()
 * sets the start and last() sets the end, entries are taken to be in chronological order.
 */
package com.torrodex.coach.presentation.main.report.followup.weight

import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.main.report.followup.chart.weight.model.WeightChartDataBundle
import com.github.mikephil.charting.data.Entry
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.LocalTime
import org.joda.time.Months
import org.joda.time.Weeks

class WeightIntervalPrepareHelper {

    /**
     * Padding in units of each view: days for WEEK, weeks for MONTH and months for YEAR. It is
     * added before the first entry and after the last one.
     */
    companion object {
        const val DAYS_RANGE_SHIFT = 5
        const val WEEKS_RANGE_SHIFT = 5
        const val MONTHS_RANGE_SHIFT = 7
    }

    private val log by lazyLogger()

    fun prepareEntries(
        days: List<WeightIntervalEntry>,
        weightDataType: WeightDataType,
        range: WeightRange
    ): WeightChartDataBundle {
        // The range names the visible window, not the bucket size: WEEK plots days, MONTH plots
        // weeks and YEAR plots months.
        val result = when (range) {
            WeightRange.WEEK -> prepareDays(days, weightDataType)
            WeightRange.MONTH -> prepareWeeks(days, weightDataType)
            WeightRange.YEAR -> prepareMonths(days, weightDataType)
        }
        return result
    }

    private fun prepareDays(
        days: List<WeightIntervalEntry>,
        weightDataType: WeightDataType
    ): WeightChartDataBundle {
        // With no entries there is nothing to anchor the span, so an empty bundle is returned with
        // index 0.
        if (days.isEmpty()) {
            return WeightChartDataBundle(
                entries = emptyList(),
                startIndexWithExistingEntry = 0,
                range = WeightRange.WEEK,
                dataType = weightDataType,
                axisIntervals = emptyList()
            )
        }
        val entriesStart = days.first().interval.start.minusDays(DAYS_RANGE_SHIFT)
        val entriesEnd = days.last().interval.start.plusDays(DAYS_RANGE_SHIFT)
        val axisLabels = mutableListOf<Interval>()
        // Example: a single entry on day D gives a start of D-5 and an end of D+5, so daysBetween
        // is 10 and daysCount is 9. The loop below then adds 11 day intervals, and the entry sits
        // at x = 5.
        val daysCount = Days.daysBetween(entriesStart, entriesEnd).days - 1
        for (dayIndex in 0..daysCount + 1) {
            // Each label is the whole calendar day of that date, built in the default zone and
            // independent of the entry's time of day.
            axisLabels.add(entriesStart.toLocalDate().plusDays(dayIndex).toInterval())
        }
        val dailyEntries = days.map {
            val entryXPosition = it.interval.start.getDayEntryXPosition(entriesStart)
            Entry(entryXPosition, it.value.toFloat())
        }
        return WeightChartDataBundle(
            entries = dailyEntries,
            startIndexWithExistingEntry = Days.daysBetween(entriesStart, entriesEnd).days.minus(1),
            range = WeightRange.WEEK,
            dataType = weightDataType,
            axisIntervals = axisLabels
        ).also {
            log.debug("[MY WEIGHT] WEEK-range WeightChartDataBundle = {}", it)
        }
    }

    private fun prepareWeeks(
        weeks: List<WeightIntervalEntry>,
        weightDataType: WeightDataType
    ): WeightChartDataBundle {
        if (weeks.isEmpty()) {
            return WeightChartDataBundle(
                entries = emptyList(),
                startIndexWithExistingEntry = 0,
                range = WeightRange.MONTH,
                dataType = weightDataType,
                axisIntervals = emptyList()
            )
        }
        // The start is moved back five weeks and then to its ISO Monday (dayOfWeek 1). For
        // example, a Wednesday (3) steps back 2 days.
        val entriesStart = weeks.first().interval.start.let {
            it.minusWeeks(WEEKS_RANGE_SHIFT).minusDays(it.dayOfWeek().get() - 1)
        }
        // The end is moved forward five weeks and then to the Sunday (7) of its week, so the axis
        // covers whole Monday-to-Sunday weeks.
        val entriesEnd = weeks.last().interval.end.let {
            it.plusWeeks(WEEKS_RANGE_SHIFT).plusDays(7 - it.dayOfWeek().get())
        }
        log.debug(
            "entriesStart = {}, day = {},\nentriesEnd = {}, day = {}",
            entriesStart, entriesStart.dayOfWeek().get(), entriesEnd, entriesEnd.dayOfWeek().get()
        )
        val axisIntervals = mutableListOf<Interval>()
        val weeksCount = Weeks.weeksBetween(entriesStart, entriesEnd).weeks - 1
        // Each interval runs from a Monday to the following Sunday at 23:59:59. weeksBetween + 1
        // intervals are added.
        for (weekIndex in 0..weeksCount + 1) {
            axisIntervals.add(
                Interval(
                    entriesStart.plusWeeks(weekIndex),
                    entriesStart.plusWeeks(weekIndex + 1).minusDays(1).atTheEndOfTheDay()
                )
            )
        }
        val dailyEntries = weeks.map {
            // x is the number of whole weeks from the Monday anchor. A first entry on a Wednesday
            // therefore lands at 5.
            val entryXPosition = it.interval.start.getWeekEntryXPosition(entriesStart)
            Entry(entryXPosition, it.value.toFloat())
        }
        return WeightChartDataBundle(
            entries = dailyEntries,
            startIndexWithExistingEntry = weeksCount,
            range = WeightRange.MONTH,
            dataType = weightDataType,
            axisIntervals = axisIntervals
        ).also {
            log.debug("[MY WEIGHT] MONTH-range WeightChartDataBundle = {}", it)
        }
    }

    /**
     * Keeps the date and zone but sets the time to 23:59:59, so an axis interval ends inside its
     * last day rather than at the next unit's start.
     */
    private fun DateTime.atTheEndOfTheDay() = withTime(LocalTime(23, 59, 59))

    private fun prepareMonths(
        months: List<WeightIntervalEntry>,
        weightDataType: WeightDataType
    ): WeightChartDataBundle {
        if (months.isEmpty()) {
            return WeightChartDataBundle(
                entries = emptyList(),
                startIndexWithExistingEntry = 0,
                range = WeightRange.YEAR,
                dataType = weightDataType,
                axisIntervals = emptyList()
            )
        }
        // Example: a first entry on March 10 gives a start of August 1 of the previous year, with
        // its time of day kept. That entry then sits at x = 7.
        val entriesStart = months.first().interval.start.let {
            it.minusMonths(MONTHS_RANGE_SHIFT).dayOfMonth().withMinimumValue()
        }
        // The end moves seven months past the last entry's end and then to the last day of that
        // month.
        val entriesEnd = months.last().interval.end.let {
            it.plusMonths(MONTHS_RANGE_SHIFT).dayOfMonth().withMaximumValue()
        }
        log.debug("entriesStart = {}, entriesEnd = {}", entriesStart, entriesEnd)
        val axisIntervals = mutableListOf<Interval>()
        val monthsCount = Months.monthsBetween(entriesStart, entriesEnd).months - 1
        // Each interval runs from a month's first day to its last day at 23:59:59. monthsBetween +
        // 1 intervals are added.
        for (monthIndex in 0..monthsCount + 1) {
            axisIntervals.add(
                Interval(
                    entriesStart.plusMonths(monthIndex),
                    entriesStart.plusMonths(monthIndex + 1).minusDays(1).atTheEndOfTheDay()
                )
            )
        }
        val dailyEntries = months.map {
            val entryXPosition = it.interval.start.getMonthEntryXPosition(entriesStart)
            Entry(entryXPosition, it.value.toFloat())
        }
        return WeightChartDataBundle(
            entries = dailyEntries,
            startIndexWithExistingEntry = monthsCount,
            range = WeightRange.YEAR,
            dataType = weightDataType,
            axisIntervals = axisIntervals
        ).also {
            log.debug("[MY WEIGHT] YEAR-range WeightChartDataBundle = {}", it)
        }
    }

    /**
     * Joda counts only whole days, so any partial day is dropped. An entry whose time of day is
     * earlier than the anchor's falls to the previous index, for example 4 days 20 hours gives 4.
     */
    private fun DateTime.getDayEntryXPosition(startDate: DateTime) =
        Days.daysBetween(startDate, this).days.toFloat()

    /**
     * The same whole-unit truncation applies for weeks.
     */
    private fun DateTime.getWeekEntryXPosition(startDate: DateTime) =
        Weeks.weeksBetween(startDate, this).weeks.toFloat()

    /**
     * The same whole-unit truncation applies for months. Counting from the first day of the anchor
     * month, the day of the month within the entry's month only matters against the anchor's time
     * of day.
     */
    private fun DateTime.getMonthEntryXPosition(startDate: DateTime) =
        Months.monthsBetween(startDate, this).months.toFloat()
}
