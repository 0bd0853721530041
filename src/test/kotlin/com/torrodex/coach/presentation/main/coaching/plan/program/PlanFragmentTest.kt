package com.torrodex.coach.presentation.main.coaching.plan.program

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.coaching.Programs
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlanFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    private fun planning() = Programs.signedInOnTheProgramPage().also { main ->
        Programs.click(main, "programStartButton")
        assertEquals(true, await { shown(main).any { it is PlanFragment } })
    }

    /** The program chosen, its days, start and reminders set, is stored as a plan with the sessions the server registered. */
    @Test
    fun theProgramIsPlannedOnTheDaysAndRemindersChosen() {
        val main = planning()
        Programs.click(main, "coachingNotificationsOption1")
        Programs.plan(main, 0, 3)
        val plan: ProgramPlan = Programs.storedPlan()!!
        assertEquals(setOf(1, 4), plan.trainingDays.toSet())
        assertEquals(LocalDate.now(), plan.startDate)
        assertFalse(plan.isNotificationsDayBeforeEnabled)
        assertTrue(plan.isNotificationsSessionDayEnabled)
        // The first session on the first of the days from the start on; each session with the id the server gave it.
        val first = (0..6).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek == 1 || it.dayOfWeek == 4 }
        assertEquals("S-WALK-RUN-1" to first, plan.sessions[0].let { it.sessionId to it.sessionDate })
        assertTrue(plan.sessions.all { it.token != null && it.sessionDate.dayOfWeek in plan.trainingDays } && plan.token != null)
        assertEquals(true, await { shown(main).none { it is PlanFragment } })
    }

    /** Fewer days than the program's sessions a week: the plan is refused with the screen's warning, nothing is stored. */
    @Test
    fun tooFewDaysAreRefused() {
        val main = planning()
        Programs.plan(main, 2)
        assertEquals(true, await { Programs.view(main, "planWarning")?.isShown })
        assertFalse(Programs.view(main, "fixedPlanButton")!!.isEnabled)
        assertNull(Programs.storedPlan())
    }
}
