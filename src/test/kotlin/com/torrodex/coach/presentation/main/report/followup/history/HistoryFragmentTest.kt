package com.torrodex.coach.presentation.main.report.followup.history

import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.report.ReportTab
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** The history lists each session under its month with the values computed from it; the sport filter narrows it. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {

    /** Toothpick's scopes are static: the next test's application opens its own. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun theHistoryListsTheSessionsAndFiltersThemBySport() {
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        ReportTab.addManualSession("Evening walk", 381, 3.0, 3600, LocalDateTime.now().minusDays(1))
        val main = ReportTab.open()
        ReportTab.idle { ReportTab.find(main.window.decorView, "Evening walk") != null }
        // The carousel is swiped to its end, where the cell that opens the whole history stands.
        ReportTab.visible(main)!!.requireView().findViewById<RecyclerView>(R.id.carousel_recycler)!!.run { scrollToPosition(adapter!!.itemCount - 1) }
        ReportTab.tap(main, main.getString(R.string.Follow_up_History_see_all_cell_title))
        val titles = setOf("Morning run", "Evening walk")
        fun shown() = ReportTab.texts(main.window.decorView).filter { it in titles }.toSet()
        ReportTab.idle { shown() == titles }

        val screen = ReportTab.texts(main.window.decorView)
        assertEquals(titles, shown())
        // 5 km in 30 minutes: the card's average speed is the app's own division.
        assertTrue(screen.toString(), "10.00 km/h" in screen && "3.00 km/h" in screen)

        // The toolbar's sport filter offers the history's sports by their names (381 is the app's cycling), and all sports.
        pick(main, "Cycling")
        ReportTab.idle { shown() == setOf("Evening walk") }
        assertEquals(setOf("Evening walk"), shown())
        pick(main, main.getString(R.string.Statistics_All_sports))
        ReportTab.idle { shown() == titles }
        assertEquals(titles, shown())
    }

    /** Taps the toolbar's sport filter, then the row showing [name] in the list that it opens. */
    private fun pick(main: MainActivity, name: String) {
        ReportTab.tap(main, "sport filter")
        fun choices() = shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        ReportTab.idle { choices()?.let { ReportTab.find(it, name) } != null }
        var row = checkNotNull(choices()?.let { ReportTab.find(it, name) }) { "no \"$name\" to pick" }
        while (row.parent !is ListView) row = row.parent as View
        val list = row.parent as ListView
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)))
    }
}
