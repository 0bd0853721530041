/*
 * Stores a planned program and one of its sessions, opens the dashboard, runs and stops the
 * session, then walks the end screens in order by tapping each one's next button. The local helper
 * `next` polls until a fragment of the wanted class is resumed, then returns its view, so every
 * tap lands on a screen that is already up. `AuthFlow.servers` runs once before the class, and
 * `AuthFlow.close` runs after each test.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd

import android.view.View
import com.geonaute.geonaute.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.dashboard.DashboardSession.finish
import com.torrodex.coach.presentation.dashboard.DashboardSession.open
import com.torrodex.coach.presentation.dashboard.DashboardSession.run
import com.torrodex.coach.presentation.dashboard.DashboardSession.texts
import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment
import com.torrodex.coach.presentation.main.coaching.Programs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The last session of a planned program, once synced, goes from the coach's word to the program's congrats,
 * then to the program's end, then to rating the program.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ProgramSessionEndTest {

    /**
     * Runs after every test, so one test's flow does not carry over into the next.
     */
    @After
    fun close() = AuthFlow.close()

    companion object {
        // `BeforeClass` needs a static method, hence the companion object with `JvmStatic`.
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @Test
    fun theLastSessionOfAProgramEndsWithItsCongratsThenItsEnd() {
        Programs.planned()
        // Failing here points at the stored plan, not at the screens that depend on it.
        assertTrue(Programs.storedPlan() != null)
        DashboardSession.storeProgramSession(Programs.PROGRAM, "S-RUN-25")
        val dashboard = open()
        // A lambda, so each call reads the current fragments: the top-level ones plus their direct
        // children, one level deep.
        val shown = { dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        fun next(screen: Class<*>): View {
            // Being attached is not enough; the wait ends only once an instance is resumed.
            DashboardSession.until { shown().any { screen.isInstance(it) && it.isResumed } }
            // `single` fails if two instances of the screen coexist, for example an earlier one
            // left behind.
            return shown().single { screen.isInstance(it) }.requireView()
        }
        run(15, 0.00003)
        // Stops the session through the dashboard's stop dialog; the end screens follow from here.
        finish(dashboard, R.id.dashboard_dialog_stop)

        next(CoachWordFragment::class.java).findViewById<View>(R.id.next).performClick()
        val congrats = next(ProgramCongratsFragment::class.java)
        // The congrats must show the program title as a whole text line.
        assertTrue(texts(congrats).toString(), "Start running in 3 weeks" in texts(congrats))
        congrats.findViewById<View>(R.id.next).performClick()
        val end = next(ProgramEndFragment::class.java)
        // The end screen may embed the title in a longer text, so any text containing it passes.
        assertTrue(texts(end).toString(), texts(end).any { "Start running in 3 weeks" in it })
        end.findViewById<View>(R.id.next).performClick()
        val rating = next(DashboardOpinionsFragment::class.java)
        // The rating screen's advice is the resource string formatted with the test's name
        // argument.
        assertTrue(texts(rating).toString(), dashboard.getString(R.string.Dashboard_Opinions_Program_Advice, "Alex") in texts(rating))
    }
}
