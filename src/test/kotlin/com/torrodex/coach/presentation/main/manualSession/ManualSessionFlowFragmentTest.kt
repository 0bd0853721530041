package com.torrodex.coach.presentation.main.manualSession

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataWidget
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportDurationPickerWidget
import com.torrodex.coach.presentation.main.report.ReportTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 22: a session added by hand, from the history's add button through the sport and the form, to the history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ManualSessionFlowFragmentTest {

    @After
    fun close() = MainScreen.close()

    /** The Report tab, its whole history, then the add button: the form for a run. */
    private fun openTheFormForARun(): Pair<MainActivity, ManualSessionDetailsFragment> {
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.idle { ReportTab.find(main.window.decorView, "Morning run") != null }
        ReportTab.visible(main)!!.requireView().findViewById<RecyclerView>(R.id.carousel_recycler)!!.run { scrollToPosition(adapter!!.itemCount - 1) }
        ReportTab.tap(main, main.getString(R.string.Follow_up_History_see_all_cell_title))
        ReportTab.idle { main.findViewById<View>(R.id.historyFab)?.isShown == true }
        main.findViewById<View>(R.id.historyFab).performClick()
        ReportTab.tap(main, "Running")
        val form = MainScreen.await { MainScreen.shown(main).filterIsInstance<ManualSessionDetailsFragment>().firstOrNull() }!!
        MainScreen.settle()
        return main to form
    }

    private fun View.type(id: Int, text: String) = findViewById<SportDataWidget>(id).findViewById<EditText>(R.id.edit).setText(text)

    @Test
    fun aSessionAddedByHandShowsInTheHistory() {
        val (main, form) = openTheFormForARun()
        form.requireView().type(R.id.input_title, "Lunch run")
        form.requireView().findViewById<SportDurationPickerWidget>(R.id.input_duration).data = 2700
        form.requireView().findViewById<View>(R.id.saveManualSession).performClick()
        assertEquals(true, MainScreen.await { "Lunch run" in ReportTab.texts(main.window.decorView) })
    }

    @Test
    fun withNoDurationTheFormSaysSoAndStoresNothing() {
        val (main, form) = openTheFormForARun()
        form.requireView().type(R.id.input_title, "Lunch run")
        form.requireView().findViewById<View>(R.id.saveManualSession).performClick()
        MainScreen.settle()
        assertTrue(main.getString(R.string.Manual_Session_Sport_Data_Duration_error) in ReportTab.texts(form.requireView()))
        assertTrue(MainScreen.shown(main).any { it is ManualSessionDetailsFragment })
    }
}
