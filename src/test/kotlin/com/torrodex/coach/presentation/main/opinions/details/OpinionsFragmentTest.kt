/*
 * Tests the opinions of an advice as a signed-in user in Robolectric. openTheOpinions signs in,
 * taps the advice card and its write-review link, and waits for the star rating to show. write
 * gives the top rating by a touch on the stars, then fills and sends the message. One test expects
 * the sent review in sight. The other sends blank text and expects the form still usable.
 */
package com.torrodex.coach.presentation.main.opinions.details

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.common.view.rating.RatingView
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in user reads and writes the opinions of an advice, from the home's card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class OpinionsFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        // @JvmStatic puts the method on the class, as JUnit requires for @BeforeClass, so the
        // servers start once for all tests.
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    private fun openTheOpinions(): Pair<MainActivity, View> {
        ReportTab.signIn()
        val main = MainScreen.start()
        assertEquals(true, await { tap(main, "How to warm up") })
        assertEquals(true, await { tap(main, main.getString(R.string.Common_Widget_reviews_Link_write)) })
        // Waits not just for the fragment's view but for the stars to show, so write never touches
        // an unlaid RatingView.
        val screen = await { shown(main).filterIsInstance<OpinionsFragment>().firstOrNull()?.view?.takeIf { it.findViewById<View>(R.id.review_stars)?.isShown == true } }
        return main to screen!!
    }

    /** The user taps the last star and types a message. */
    private fun View.write(message: String, stars: Boolean = true) {
        val rating = findViewById<RatingView>(R.id.review_stars)
        // A down then an up at x = width - 1 and mid-height: a tap on the rating's right edge,
        // where the last star sits. The down time is 0 and the event time is now.
        if (stars) listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            rating.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, rating.width - 1f, rating.height / 2f, 0))
        }
        findViewById<EditText>(R.id.widget_multiline_input).setText(message)
        // Settles before the send, so the typed text and the rating have reached the form.
        MainScreen.settle()
        findViewById<View>(R.id.widget_multiline_button).performClick()
    }

    @Test
    fun aReviewWrittenShowsInTheOpinions() {
        val (main, screen) = openTheOpinions()
        screen.write("Short and useful")
        // the review sent shows in sight as the user's own at the list's head, not as the draft left in the form
        assertEquals(texts(main).toString(), true, await {
            // The text must sit in a TextView that is not an EditText, so the draft in the input
            // does not count. getGlobalVisibleRect is false when the view is fully clipped, so it
            // must also be on screen.
            MainScreen.views(main).any { it !is EditText && (it as? TextView)?.text?.toString() == "Short and useful" && it.getGlobalVisibleRect(Rect()) }
        })
    }

    @Test
    fun aBlankReviewIsRefusedAndTheFormStays() {
        val (main, screen) = openTheOpinions()
        // Three spaces: text that trims to empty.
        screen.write("   ")
        MainScreen.settle()
        val stars = screen.findViewById<RatingView>(R.id.review_stars)
        // The stars still shown and enabled and the input enabled mean the form did not switch to
        // its sent state.
        assertEquals(texts(main).toString(), true, stars?.isShown == true && stars.isEnabled && screen.findViewById<EditText>(R.id.widget_multiline_input).isEnabled)
    }
}
