/*
 * Stores activity lists keyed by day and total statistics keyed by month, either one at a time or
 * in bulk through maps. Every read returns a nullable type. getDays returns a SortedMap, so its
 * days come ordered by date.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics
import java.util.SortedMap
import org.joda.time.LocalDate
import org.joda.time.YearMonth

interface ActivityCache {
    fun put(startDate: LocalDate, activities: List<DCActivity>)
    fun put(month: YearMonth, monthStatistics: TotalMonthStatistics)
    fun putDays(days: Map<LocalDate, List<DCActivity>>)
    fun putMonths(months: Map<YearMonth, TotalMonthStatistics>)
    fun getDay(startDate: LocalDate): List<DCActivity>?
    fun getDays(date: LocalDate, range: StatisticsRange): SortedMap<LocalDate, List<DCActivity>>?
    fun getMonth(month: YearMonth): TotalMonthStatistics?
    fun getMonthsOfYear(year: YearMonth): List<TotalMonthStatistics>?
}
