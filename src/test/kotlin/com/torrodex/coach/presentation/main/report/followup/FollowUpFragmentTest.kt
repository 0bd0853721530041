package com.torrodex.coach.presentation.main.report.followup

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** The Report tab's follow-up shows the latest sessions, then a cell that opens the whole history. */
@RunWith(RobolectricTestRunner::class)
class FollowUpFragmentTest {

    /** Toothpick's scopes are static: the next test's application opens its own. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun aSessionAddedByHandShowsInTheFollowUp() {
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.idle { ReportTab.find(main.window.decorView, "Morning run") != null }
        assertNotNull(ReportTab.find(main.window.decorView, "Morning run"))

        ReportTab.tap(main, main.getString(R.string.Follow_up_History_see_all_cell_title))
        ReportTab.idle { ReportTab.visible(main) is HistoryFragment }
        assertTrue(ReportTab.visible(main) is HistoryFragment)
    }
}
