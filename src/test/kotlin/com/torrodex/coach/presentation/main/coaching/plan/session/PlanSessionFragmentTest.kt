/*
 * Replans one session of a plan on Monday and Thursday. From the program page it opens the
 * session's page, then its replanning screen, and takes the first free day the picker offers. A
 * save tapped before choosing must leave no progress view; the save after choosing must store the
 * session on that day of the month, apart from its old date.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.coaching.Programs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlanSessionFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    /**
     * A planned session, replanned from its page to a free day between its neighbours, is stored on that day;
     * a save tapped before a day is chosen sends nothing and leaves no progress on.
     */
    @Test
    fun aSessionIsMovedToTheDayChosen() {
        val main = Programs.planned()
        // Index 3 is the fourth session, the one titled "Run 15 minutes" that is tapped next.
        val before = Programs.storedPlan()!!.sessions[3].sessionDate
        assertEquals(true, await { tap(main, "Run 15 minutes") })
        Programs.click(main, "replanSession")
        assertEquals(true, await { shown(main).any { it is PlanSessionFragment } })
        val day = await { Programs.freeDays(main).firstOrNull() }!!
        Programs.click(main, "save")
        // view returns null when no view with that id is on screen, so null means no progress was
        // started.
        assertEquals(true, await { Programs.view(main, "planProgress") == null })
        // The day of month is read from the picker cell before the click, to match the stored date
        // against later.
        val dayOfMonth = day.findViewById<TextView>(R.id.dayPickerSubText).text.toString().toInt()
        day.performClick()
        Programs.click(main, "save")
        // Polls until the fourth session's stored date has that day of the month; takeIf gives
        // null until the save lands.
        val after = await { Programs.storedPlan()!!.sessions[3].sessionDate.takeIf { it.dayOfMonth == dayOfMonth } }
        assertNotEquals(null, after)
        assertNotEquals(before, after)
    }
}
