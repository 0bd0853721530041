package com.torrodex.coach.domain.helper.statistics

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import java.util.SortedMap
import java.util.TreeMap
import javax.inject.Inject

/**
 * The days and months a statistics period covers. A week runs Monday to Sunday; a month is shown
 * as the whole weeks that hold its days; a year as its twelve months.
 */
class StatisticsDateHelper @Inject constructor() {

    fun getStartOfPeriod(date: LocalDate, range: StatisticsRange): LocalDate = when (range) {
        StatisticsRange.WEEK -> date.dayOfWeek().withMinimumValue()
        StatisticsRange.MONTH -> date.dayOfMonth().withMinimumValue().dayOfWeek().withMinimumValue()
        StatisticsRange.YEAR -> date.dayOfYear().withMinimumValue()
    }

    fun getEndOfPeriod(date: LocalDate, range: StatisticsRange): LocalDate = when (range) {
        StatisticsRange.WEEK -> date.dayOfWeek().withMaximumValue()
        StatisticsRange.MONTH -> date.dayOfMonth().withMaximumValue().dayOfWeek().withMaximumValue()
        StatisticsRange.YEAR -> date.dayOfYear().withMaximumValue()
    }

    /** Every day of the period, oldest first. */
    fun getDaysList(date: LocalDate, range: StatisticsRange): List<LocalDate> {
        val end = getEndOfPeriod(date, range)
        return generateSequence(getStartOfPeriod(date, range)) { it.plusDays(1) }
            .takeWhile { !it.isAfter(end) }
            .toList()
    }

    /** The twelve months of the given month's year. */
    fun getMonthsList(month: YearMonth): List<YearMonth> =
        (1..12).map { YearMonth(month.year, it) }

    /** One empty, growable list per day of the period, keyed by day in date order. */
    fun sortedMapOf(date: LocalDate, range: StatisticsRange): SortedMap<LocalDate, MutableList<DCActivity>> =
        getDaysList(date, range).associateWithTo(TreeMap()) { mutableListOf<DCActivity>() }

    /** One empty statistics entry per month of the year, keyed by month in order. */
    fun sortedMonthMapOf(month: YearMonth): SortedMap<YearMonth, TotalMonthStatistics> =
        getMonthsList(month).associateWithTo(TreeMap()) { TotalMonthStatistics(it) }
}
