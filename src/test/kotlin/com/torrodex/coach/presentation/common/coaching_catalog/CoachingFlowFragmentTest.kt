/*
 * Starts Main through MainScreen and reaches a catalogue page by tapping a chain of labels, each
 * tap retried through await. It then awaits both the page's fragment among those shown and a text
 * from that page. The servers start once for the class, and MainScreen.close runs after each test.
 */
package com.torrodex.coach.presentation.common.coaching_catalog

import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coaching catalogue from the home, by sport and goal, down to a program's and a session's page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class CoachingFlowFragmentTest {

    companion object {
        /** The servers are up before the app starts: its start builds the catalogue's client, which reads their address once. */
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /**
     * Each test starts its own Main, and closing it here keeps the next test from starting on top
     * of it.
     */
    @After
    fun close() = MainScreen.close()

    /**
     * await's result is compared with true, so a null or false result fails the test, and the
     * assertion message is the label that could not be tapped.
     */
    private fun browse(vararg taps: String) = MainScreen.start().also { main ->
        taps.forEach { assertTrue(it, await { tap(main, it) } == true) }
    }

    @Test
    fun theProgramCatalogLeadsBySportAndGoalToTheProgramPage() {
        // Home button, then sport, then goal, then the program itself.
        val main = browse("Home programs button", "Running", "Start running", "Start running in 3 weeks")
        assertEquals(true, await { shown(main).any { it is ProgramViewFragment } })
        // A program page text, awaited because the content can arrive after the fragment is shown.
        assertEquals(true, await { texts(main).contains("Week 1") })
    }

    @Test
    fun theSessionCatalogLeadsBySportAndGoalToTheSessionPage() {
        // Same path for single sessions: home button, sport, goal, then the session.
        val main = browse("Home simple sessions button", "Running", "Easy runs", "Easy run, 30 minutes")
        assertEquals(true, await { shown(main).any { it is SimpleSessionFragment } })
        assertEquals(true, await { texts(main).contains("Talk while you run") })
    }
}
