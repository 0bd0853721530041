package com.torrodex.coach.presentation.main.report.sumup

import com.torrodex.coach.presentation.main.report.ReportTab
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** Job 27: a session's card opens its sum up, whose summary shows the values the app computed from the session. */
@RunWith(RobolectricTestRunner::class)
class SumUpFragmentTest {

    /** Toothpick's scopes are static: the next test's application opens its own. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun theSumUpShowsTheSessionSummary() {
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, "Morning run")
        ReportTab.idle { ReportTab.visible(main) is SumUpFragment && "5.00 km" in ReportTab.texts(main.window.decorView) }

        assertTrue(ReportTab.visible(main) is SumUpFragment)
        val screen = ReportTab.texts(main.window.decorView)
        assertTrue(screen.toString(), "Morning run" in screen && "5.00 km" in screen && "30'00″" in screen)
    }
}
