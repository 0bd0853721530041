/*
 * Replans the second week of a plan on Monday and Thursday. The test opens that week through its
 * button, clears the week with update, and picks two free days other than Mon and Thu. After
 * saving, it waits until the sessions with indexes 2 and 3 are stored on exactly those weekdays,
 * compared by short name. AuthFlow.close runs after each test.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.settle
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.coaching.Programs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlanWeekFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    /** The second week's days cleared and two others chosen, its two sessions are stored on those days. */
    @Test
    fun aWeekIsReplannedOnTheDaysChosen() {
        val main = Programs.planned()
        // Waits for three week buttons; index 1 is the second week.
        val weekButtons = await { MainScreen.views(main).filter { it.id == R.id.weekButton }.takeIf { it.size == 3 } }!!
        weekButtons[1].performClick()
        assertEquals(true, await { shown(main).any { it is PlanWeekFragment } })
        // "update" clears the week's days once they are loaded (on the app's io thread).
        await { Programs.freeDays(main).takeIf { it.isNotEmpty() } }
        Programs.click(main, "update")
        val chosen = await {
            // Mon and Thu are left out so the new days differ from the original plan; names are
            // the picker labels as shown.
            Programs.freeDays(main).map { it.findViewById<TextView>(R.id.dayPickerText).text.toString() }
                .filter { it != "Mon" && it != "Thu" }.take(2).takeIf { it.size == 2 }
        }!!
        // freeDays is looked up again for each name, since a click changes which cells count as
        // free.
        chosen.forEach { name -> Programs.freeDays(main).first { it.findViewById<TextView>(R.id.dayPickerText).text == name }.performClick(); settle(3) }
        Programs.click(main, "save")
        val days = await {
            // With two sessions a week, indexes 2 and 3 make the second week. Their days get short
            // names in the default locale, which must match the picker's labels.
            Programs.storedPlan()!!.sessions.filter { it.sessionIndex in 2..3 }
                .map { it.sessionDate.dayOfWeek().getAsShortText(Locale.getDefault()) }.takeIf { it.toSet() == chosen.toSet() }
        }
        assertEquals(chosen.toSet(), days?.toSet())
    }
}
