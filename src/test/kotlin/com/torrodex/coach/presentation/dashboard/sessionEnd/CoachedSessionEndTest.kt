/*
 * Stores the simple session SS-EASY-30 through DashboardSession, opens the dashboard, runs it for
 * 15 GPS fixes and stops it through the finish dialog. It then follows the end screens by polling
 * the fragments shown. The guest test taps the coach's word's "next" and reaches the sum up. The
 * signed-in test goes on to the rating form instead, fills it in and submits it, then reads the
 * reviews back from the local servers over HTTP to check what was posted. The servers start once
 * for the class, and AuthFlow.close runs after each test.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.geonaute.geonaute.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.dashboard.DashboardSession.finish
import com.torrodex.coach.presentation.dashboard.DashboardSession.open
import com.torrodex.coach.presentation.dashboard.DashboardSession.run
import com.torrodex.coach.presentation.dashboard.DashboardSession.step
import com.torrodex.coach.presentation.dashboard.DashboardSession.texts
import com.torrodex.coach.presentation.dashboard.DashboardSession.until
import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.LocalServers
import java.net.URL

/**
 * A simple session stored as its page stores it runs with the coaching tab first; stopped, it
 * ends with the coach's word, whose "next" takes a guest to the sum up, and a signed-in user, once synced, to the rating,
 * whose review is posted, then the sum up follows.
 */
@RunWith(RobolectricTestRunner::class)
class CoachedSessionEndTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @Test
    fun aGuestsCoachedSessionEndsWithTheCoachsWordThenTheSumUp() {
        // The session must be stored before the dashboard opens; this call also starts the local
        // servers.
        DashboardSession.storeSimpleSession("SS-EASY-30")
        val dashboard = open()
        // A lambda so that each call reads the fragments again: the top-level ones plus their
        // direct children.
        val shown = { dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        run(15, 0.00003)
        val tabs = texts(dashboard.window.decorView)
        // The coaching tab's title must come right before the values tab's title in on-screen text
        // order, which is how the coaching tab being first is checked.
        assertTrue(tabs.toString(), shown().any { it is CoachingFragment } &&
            tabs.indexOf(dashboard.getString(R.string.Dashboard_Coaching_Tab)) == tabs.indexOf(dashboard.getString(R.string.Dashboard_Values_tab)) - 1)

        finish(dashboard, R.id.dashboard_dialog_stop)
        until { shown().any { it is CoachWordFragment } }
        // single() also requires that the coach's word is the only fragment in the shown tree.
        val word = shown().single() as CoachWordFragment
        // The coach's name comes from the stored session's content.
        assertTrue(texts(word.requireView()).toString(), "Anna Coach" in texts(word.requireView()))
        word.requireView().findViewById<View>(R.id.next).performClick()
        until { shown().any { it is SumUpFragment } }
        assertTrue(shown().any { it is SumUpFragment })
    }

    @Test
    fun aSignedInUsersSyncedSessionGoesFromTheCoachsWordToTheRatingWhichReachesTheServer() {
        // The sign-in comes before storing and opening, so the session is recorded for a signed-in
        // user.
        ReportTab.signIn()
        DashboardSession.storeSimpleSession("SS-EASY-30")
        val dashboard = open()
        val shown = { dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        run(15, 0.00003)
        finish(dashboard, R.id.dashboard_dialog_stop)
        until { shown().any { it is CoachWordFragment } }
        val word = shown().single() as CoachWordFragment
        word.requireView().findViewById<View>(R.id.next).performClick()
        // Waits for the stars view to be actually shown rather than for a fragment type, then
        // takes the opinions fragment that holds it.
        until { shown().any { it.view?.findViewById<View>(R.id.review_stars)?.isShown == true } }
        val rating = shown().single { it is DashboardOpinionsFragment }.requireView()

        // Five stars and a message, then the form's button.
        val stars = rating.findViewById<View>(R.id.review_stars)
        // A down and an up at x = width − 1, half the height, land on the last star, which is the
        // mark of 5 checked at the end.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, stars.width - 1f, stars.height / 2f, 0))
        }
        rating.findViewById<EditText>(R.id.widget_multiline_input).setText("Just right")
        // One second of both clocks passes between typing the message and pressing the form's
        // button.
        step(1)
        rating.findViewById<View>(R.id.widget_multiline_button).performClick()
        until { shown().any { it is SumUpFragment } }
        assertTrue(shown().toString(), shown().any { it is SumUpFragment })
        // The LocalServers.SETTING system property holds the servers' base address; the query asks
        // for the reviews of SimpleWorkout:SS-EASY-30.
        val reviews = URL(System.getProperty(LocalServers.SETTING) + "/dcm/v1.8/reviews.json?ressource=SimpleWorkout:SS-EASY-30").readText()
        // The reply is matched as raw JSON text, and the assertion message is the whole reply.
        assertTrue(reviews, "\"COMMENT\":\"Just right\"" in reviews && "\"MARK\":5" in reviews)
    }
}
