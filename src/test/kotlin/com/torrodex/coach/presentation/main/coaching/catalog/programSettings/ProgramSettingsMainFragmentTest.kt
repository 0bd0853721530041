/*
 * Plans the program on Monday and Thursday through Programs.planned, then opens the plan's
 * settings and swaps Thursday for Friday in the week-day picker. After leaving, it checks that the
 * stored plan's training days and each session's date fall on days 1 and 5. The settings screen
 * must also be gone.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.settle
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.coaching.Programs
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
class ProgramSettingsMainFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    /** In the program's settings, Thursday changed for Friday, leaving stores the plan on Monday and Friday. */
    @Test
    fun theTrainingDaysChangedGiveThePlan() {
        val main = Programs.planned()
        Programs.openSettings(main)
        assertEquals(true, await { shown(main).any { it is ProgramSettingsMainFragment } })
        val days = await { (Programs.view(main, "weekDays") as? RecyclerView)?.takeIf { it.childCount == 7 } }!!
        // Child 3 is Thursday, counting from Monday, and is already chosen, so this click clears
        // it. Child 4, Friday, then takes the freed slot; each settle lets the click's work run
        // first.
        days.getChildAt(3).performClick(); settle(3)
        days.getChildAt(4).performClick(); settle(3)
        // The change is saved on leaving with back; the screen has no save button to press.
        main.onBackPressed()
        // The plan stored earlier still holds days 1 and 4, so the poll waits until the
        // replacement with Joda's Monday 1 and Friday 5 lands.
        val plan = await { Programs.storedPlan()!!.takeIf { it.trainingDays.toSet() == setOf(1, 5) } }!!
        assertTrue(plan.sessions.all { it.sessionDate.dayOfWeek in setOf(1, 5) })
        assertEquals(true, await { shown(main).none { it is ProgramSettingsMainFragment } })
    }
}
