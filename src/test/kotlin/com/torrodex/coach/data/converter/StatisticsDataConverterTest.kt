/*
 * Fills the day map that the date helper builds for a month with activities, then checks the
 * month's weekly totals for every sport and for one sport id. Activities are attached through a
 * local add extension, which needs the day to already be a key.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.simple.SimpleActivity
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rule: a month's bars sum its sessions week by week, for all sports or the one chosen; days of the neighbouring months count nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatisticsDataConverterTest {

    /**
     * getValue throws for a day not in the map, so only days the helper produced can take
     * activities. Each activity starts at 08:00 and carries only a distance.
     */
    private fun MutableMap<LocalDate, MutableList<DCActivity>>.add(day: LocalDate, sport: Int, meters: Int) = getValue(day).add(SimpleActivity().apply {
        sportId = sport
        startDateTime = day.toDateTimeAtStartOfDay().plusHours(8)
        summary = SimpleMeasureBundle(0, mapOf<Short, Number>(Metric.DISTANCE.id to meters))
    })

    @Test
    fun aMonthSumsItsOwnDaysByWeekAndSport() {
        val december = YearMonth(2026, 12)
        // The month's weeks run Monday to Sunday: 30 November to 3 January.
        val days = StatisticsDateHelper().sortedMapOf(december.toLocalDate(1), StatisticsRange.MONTH)
        days.add(LocalDate(2026, 11, 30), 121, 9000)
        days.add(LocalDate(2026, 12, 1), 121, 5000)
        days.add(LocalDate(2026, 12, 2), 381, 3000)
        days.add(LocalDate(2026, 12, 10), 121, 2000)
        val converter = StatisticsDataConverterImplementation()

        // Sport -1 takes all sports. Week one sums 5000 and 3000 from inside the month and drops
        // the 9000 from before its first day, week two holds 2000, and the total is 10000.
        val all = converter.convertMonth(december, days.toSortedMap(), -1, StatisticsMetric.DISTANCE, emptyList())
        assertEquals(listOf(8000, 2000, 0, 0, 0), all.mainList)
        assertEquals(10000, all.secondaryList.single { it.metric == StatisticsMetric.DISTANCE }.value)

        val running = converter.convertMonth(december, days.toSortedMap(), 121, StatisticsMetric.DISTANCE, emptyList())
        // Sport 121 leaves out the 3000 of sport 381 from week one.
        assertEquals(listOf(5000, 2000, 0, 0, 0), running.mainList)
    }
}
