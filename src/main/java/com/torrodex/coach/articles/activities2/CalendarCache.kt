/*
 * Keeps day activity lists and monthly statistics in two in-memory LRU caches, serving as a
 * StatsRepository. The save methods fill the caches, and the range getters ask CalendarHelper
 * which days or months belong to a request and then look each one up. A range getter returns null
 * as soon as any entry is missing, so a caller only gets complete ranges.
 */
package com.torrodex.coach.articles.activities2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.calendar.CalendarHelper
import androidx.collection.LruCache
import com.torrodex.coach.articles.contract.StatsRepository
import com.torrodex.coach.articles.statistics2.MonthStats
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import java.util.SortedMap
import java.util.TreeMap

class CalendarCache(private val helper: CalendarHelper) : StatsRepository {
    /**
     * The budget is an eighth of the heap in KB, split 3:1 between the caches; with a 256 MB heap,
     * 262144 KB gives cacheSize 32768, so the day cache gets 24576 and the month cache gets 8192.
     */
    private val maxMemoryKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    private val cacheSize = maxMemoryKb / 8
    private val dayCacheSize = cacheSize * 3 / 4
    private val monthCacheSize = cacheSize / 4
    /**
     * No sizeOf override is given, so LruCache counts each entry as 1, and these limits act as
     * entry counts rather than kilobytes.
     */
    private val dayCache = LruCache<LocalDate, List<DCActivity>>(dayCacheSize)
    private val monthCache = LruCache<YearMonth, MonthStats>(monthCacheSize)

    /**
     * Orders dates ascending by LocalDate's natural order, so the TreeMap returns days
     * chronologically.
     */
    private val dateComparator by lazy { { d1: LocalDate, d2: LocalDate -> d1.compareTo(d2) } }

    /**
     * put replaces any month already cached under the same key; the list built by map is
     * discarded.
     */
    override fun saveMonthlyStats(months: Map<YearMonth, MonthStats>) {
        months.map { (month, stats) ->
            storeMonthStatistics(month, stats)
        }
    }

    /**
     * All-or-nothing: if one month from the helper's list is missing or evicted, the non-local
     * return yields null instead of a partial list.
     */
    override fun getMonthlyStats(year: YearMonth): List<MonthStats>? {
        val months = helper.getMonthsList(year)
        val output = ArrayList<MonthStats>(months.size)
        months.forEach {
            output.add(getMonthStatistics(it) ?: return null)
        }
        return output
    }

    override fun getDaySessions(startDate: LocalDate): List<DCActivity>? = dayCache.get(startDate)

    /**
     * Same rule for days: one uncached day returns null, while an empty day list from the helper
     * gives an empty map.
     */
    override fun getSessionsByDate(date: LocalDate, range: StatisticsRange): SortedMap<LocalDate, List<DCActivity>>? {
        val sessions = TreeMap<LocalDate, List<DCActivity>>(dateComparator)
        val dates = helper.getDaysList(date, range)
        dates.forEach {
            val activities = getDaySessions(it)
            if (activities == null) {
                return null
            } else {
                sessions[it] = activities
            }
        }
        return sessions
    }

    override fun saveDaySessions(days: Map<LocalDate, List<DCActivity>>) {
        days.map { (day, activities) ->
            storeDayActivities(day, activities)
        }
    }

    fun getMonthStatistics(month: YearMonth):MonthStats? = monthCache.get(month)

    fun storeDayActivities(startDate: LocalDate, activities: List<DCActivity>) {
        dayCache.put(startDate, activities)
    }

    fun storeMonthStatistics(month: YearMonth, monthStatistics: MonthStats) {
        monthCache.put(month, monthStatistics)
    }
}
