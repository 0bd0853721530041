/*
 * Unit test of PlanController built for 2 sessions a week, with no-op data callbacks. A state
 * callback records the warning flag and a plan callback collects each ProgramPlanConfig. The first
 * test walks the warning through changes of days and start; the second expects day 8 to be
 * refused.
 */
package com.torrodex.coach.presentation.main.coaching.plan.program

import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The planning rule: a start day and exactly as many training days as the program's sessions a week. */
@RunWith(RobolectricTestRunner::class)
class PlanControllerTest {

    private val planned = mutableListOf<ProgramPlanConfig>()
    private var warning = false
    private val controller = PlanController(2, PlanController.DataCallbacks({}, {}, {}, {}, {}),
        PlanController.StateCallbacks({ warning = it }, { _, _ -> }), { planned += it })

    @Test
    fun aPlanNeedsAStartAndTheProgramsNumberOfDays() {
        // Three days for a two-session program: the warning is set, and this makePlan adds
        // nothing, as single() below confirms.
        controller.toggleDays(listOf(1, 3, 5))
        controller.makePlan()
        assertTrue(warning)
        controller.selectStart(LocalDate(2026, 12, 16))
        // A start alone is not enough while three days stay chosen.
        assertTrue(warning)
        // Toggling day 3 off leaves days 1 and 5: the count matches 2 and a start is set, so the
        // warning clears.
        controller.toggleDay(3)
        assertFalse(warning)
        controller.dayBeforeNotification = false
        controller.makePlan()
        val config = planned.single()
        assertEquals(listOf(1, 5) to LocalDate(2026, 12, 16), config.selectedDays to config.startDate)
        assertFalse(config.notificationsConfig.isNotificationsDayBeforeEnabled)
        // Only the day-before reminder was switched off; the session-day reminder keeps its
        // default of on.
        assertTrue(config.notificationsConfig.isNotificationsSessionDayEnabled)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aDayOutsideTheWeekIsRefused() = controller.toggleDay(8)
}
