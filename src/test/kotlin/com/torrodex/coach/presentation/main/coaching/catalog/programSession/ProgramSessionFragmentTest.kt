/*
 * Checks the program page a signed-in user reaches: its session list in order, the page a tapped
 * session opens, and that page's start button leading to the planning screen. Servers start once
 * for the class through AuthFlow, and AuthFlow.close runs after each test.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.coaching.Programs
import com.torrodex.coach.presentation.main.coaching.plan.program.PlanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ProgramSessionFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    /** The program page lists its sessions in order; one tapped shows its page, whose start leads to planning the program. */
    @Test
    fun aSessionOfTheProgramShowsItsPageAndStartsThePlanning() {
        val main = Programs.signedInOnTheProgramPage()
        // Waits for the first and the sixth session with their titles, so the texts read just
        // below already hold the whole list.
        assertEquals(true, await { texts(main).containsAll(listOf("Session 1", "Walk 2 min, run 1 min", "Session 6", "Run 20 minutes")) })
        val texts = texts(main)
        // A week's header comes before its sessions: "Week 2" must sit ahead of "Run 10 minutes"
        // in the order texts collects them.
        assertTrue(texts.indexOf("Week 2") < texts.indexOf("Run 10 minutes"))

        // Taps a session other than the first, by its title.
        assertEquals(true, await { tap(main, "Walk 1 min, run 2 min") })
        assertEquals(true, await { shown(main).any { it is ProgramSessionFragment } })
        // The session page repeats the session's title and shows its content, "Five rounds".
        assertEquals(true, await { texts(main).containsAll(listOf("Walk 1 min, run 2 min", "Five rounds")) })
        // The session page's start leads to planning the whole program, not the session alone.
        Programs.click(main, "programSessionStartButton")
        assertEquals(true, await { shown(main).any { it is PlanFragment } })
    }
}
