package com.torrodex.coach.presentation.main.coaching.plan.program

import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.coaching.Programs
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment
import com.torrodex.coach.presentation.main.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlanProgressTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    /** The plan saved, the app is back on the home, which opens the program planned with its sessions' days. */
    @Test
    fun theHomeOpensTheProgramPlanned() {
        val main = Programs.signedInOnTheProgramPage()
        Programs.click(main, "programStartButton")
        Programs.plan(main, 0, 3)
        val first = Programs.storedPlan()!!.sessions[0].sessionDate.toString("dd/MM/yyyy")
        val home = await { shown(main).any { it is HomeFragment } }
        assertEquals(shown(main).toString() + texts(main), true, home)
        // The home opens the program planned: its page, with the sessions' days and the plan's settings.
        assertNotNull(Programs.settings(main))
        assertTrue(shown(main).any { it is ProgramViewFragment })
        assertEquals(true, await { texts(main).any { first in it } })
    }
}
