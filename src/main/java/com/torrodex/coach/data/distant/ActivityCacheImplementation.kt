/*
 * Keeps two in-memory LRU caches, one of activity lists keyed by day and one of month statistics
 * keyed by year-month. Single and bulk puts fill them. Range and year lookups ask
 * StatisticsDateHelper for the keys they need and return a result only when every key is cached.
 * If any key is missing, they return null.
 */
package com.torrodex.coach.data.distant

import androidx.collection.LruCache

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics
import com.torrodex.coach.domain.gateways.ActivityCache
import com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper

import java.util.SortedMap
import java.util.TreeMap

import org.joda.time.LocalDate
import org.joda.time.YearMonth

import toothpick.InjectConstructor

@InjectConstructor
class ActivityCacheImplementation(
    private val helper: StatisticsDateHelper
) : ActivityCache {

    @InjectConstructor
    class Provider(it: ActivityCacheImplementation) :
        DIProvider<ActivityCacheImplementation>(it)

    /**
     * LruCache's default sizeOf counts each entry as 1, so these sizes are entry counts. For
     * example, a 256 MB heap gives 262144, then 32768 available, split into 24576 day entries and
     * 8192 month entries.
     */
    private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    private val availableCacheSize = maxMemory / 8
    private val daysCacheSize = availableCacheSize * 3 / 4
    private val monthsCacheSize = availableCacheSize / 4

    private val daysCache = LruCache<LocalDate, List<DCActivity>>(daysCacheSize)
    private val monthsCache = LruCache<YearMonth, TotalMonthStatistics>(monthsCacheSize)

    override fun put(startDate: LocalDate, activities: List<DCActivity>) {
        daysCache.put(startDate, activities)
    }

    override fun put(month: YearMonth, monthStatistics: TotalMonthStatistics) {
        monthsCache.put(month, monthStatistics)
    }

    override fun putDays(days: Map<LocalDate, List<DCActivity>>) {
        days.forEach { (key, value) -> put(key, value) }
    }

    override fun putMonths(months: Map<YearMonth, TotalMonthStatistics>) {
        months.forEach { (key, value) -> put(key, value) }
    }

    override fun getDay(startDate: LocalDate) = daysCache[startDate]

    override fun getDays(date: LocalDate, range: StatisticsRange): SortedMap<LocalDate, List<DCActivity>>? {
        // The TreeMap keeps the returned days in ascending date order, whatever order the helper
        // yields.
        val result = TreeMap<LocalDate, List<DCActivity>>(comparator)
        // Returns null as soon as one day of the range is missing from the cache
        helper.getDaysList(date, range).forEach {
            result += it to (getDay(it) ?: return null)
        }
        return result
    }

    override fun getMonth(month: YearMonth) = monthsCache[month]

    override fun getMonthsOfYear(year: YearMonth): List<TotalMonthStatistics>? {
        // Months keep the helper's order, and the non-local return drops the whole partial list as
        // soon as one month is uncached.
        return helper.getMonthsList(year).map { getMonth(it) ?: return null }
    }

    /**
     * Natural LocalDate ordering, built lazily on first range lookup.
     */
    private val comparator by lazy { { dateTime: LocalDate, t1: LocalDate -> dateTime.compareTo(t1) } }
}
