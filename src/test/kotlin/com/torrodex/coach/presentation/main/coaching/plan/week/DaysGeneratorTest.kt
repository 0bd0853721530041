/*
 * Unit test of DaysGenerator built from WeekReplanData values, with no Android involved. It checks
 * capacityReached, replanData and the enabled flag of each generated day after calls to
 * setSelectedDays. The three cases are: days picked out of order, a done session keeping its day,
 * and a free day between two done sessions.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The week replan's rules: the days go in week order from the week's start; a done session stays and keeps its place. */
class DaysGeneratorTest {

    /**
     * A Monday, Joda day 1, so plusDays(2) gives day 3 and plusDays(3) gives day 4.
     */
    private val monday = LocalDate(2026, 12, 14)

    @Test
    fun daysPickedInAnyOrderArePlannedInWeekOrder() {
        // Passing the days already chosen clears them, so capacity is not reached. Picking 5 and
        // then 1 fills both slots, and replanData lists them in week order as 1, 5.
        val week = DaysGenerator(WeekReplanData(2, intArrayOf(2, 4), 2, monday, emptyArray()))
        week.setSelectedDays(intArrayOf(2, 4))
        assertFalse(week.capacityReached())
        week.setSelectedDays(intArrayOf(5))
        week.setSelectedDays(intArrayOf(1))
        assertTrue(week.capacityReached())
        assertEquals(DaysGenerator.ReplanData(listOf(1, 5), monday), week.replanData)
    }

    @Test
    fun aDoneSessionStaysAndNoSessionGoesBeforeIt() {
        // A done session on day 3. With days 3 and 5 at the start, capacity is reached at once;
        // clearing 5 keeps 3.
        val done = ProgramPlanEntry(2, "S-RUN-10", "u-1", monday.plusDays(2), ProgramSessionStatus.DONE, DateTime.now())
        val week = DaysGenerator(WeekReplanData(2, intArrayOf(3, 5), 2, monday, arrayOf(done)))
        assertTrue(week.capacityReached())
        assertEquals(DaysGenerator.ReplanData(listOf(3, 5), monday), week.replanData)
        week.setSelectedDays(intArrayOf(5))
        // Day 3 stays disabled because the done session holds it, and day 2 because nothing may go
        // before it. Day 4, after it, is offered.
        val days = week.generateDays().associate { it.weekDay to it.enabled }
        assertEquals(false, days[3])
        assertEquals(false, days[2])
        assertEquals(true, days[4])
    }

    @Test
    fun aFreeDayBetweenDoneSessionsIsOfferedOnlyWhileAnIndexIsLeft() {
        // Done sessions with indexes 0 and 2 on days 1 and 4 leave index 1 open, so day 3 between
        // them is offered.
        val first = ProgramPlanEntry(0, "S-RUN-10", "u-1", monday, ProgramSessionStatus.DONE, DateTime.now())
        val third = ProgramPlanEntry(2, "S-RUN-10", "u-1", monday.plusDays(3), ProgramSessionStatus.DONE, DateTime.now())
        val week = DaysGenerator(WeekReplanData(4, intArrayOf(), 0, monday, arrayOf(first, third)))
        assertEquals(true, week.generateDays().associate { it.weekDay to it.enabled }[3])
        // Choosing day 2 uses up index 1, after which day 3 is no longer offered.
        week.setSelectedDays(intArrayOf(2))
        assertEquals(false, week.generateDays().associate { it.weekDay to it.enabled }[3])
    }
}
