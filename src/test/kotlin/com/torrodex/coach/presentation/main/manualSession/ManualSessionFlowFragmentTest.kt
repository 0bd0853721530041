/*
 * Walks the manual-session flow in Robolectric. openTheFormForARun stores a run, opens the Report
 * tab, scrolls the follow-up carousel to its see-all cell, opens the history, taps its add button
 * and picks "Running". It returns the activity and the details form. One test fills the title and
 * a duration through the dialog's wheels and saves, and the history must then list the run with
 * 45'30″. Another saves with no duration and expects the error while the form stays. A third goes
 * as a new guest through AuthFlow's steps and opens the sport chooser from the Report tab's empty
 * history section.
 */
package com.torrodex.coach.presentation.main.manualSession

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.size.height.HeightFragment
import com.torrodex.coach.presentation.authorization.size.weight.WeightFragment
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment
import com.torrodex.coach.presentation.main.manualSession.details.DurationDialog
import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataWidget
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportDurationPickerWidget
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.settings.SettingsScreens.stepTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A session added by hand, from the history's add button through the sport and the form, to the history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ManualSessionFlowFragmentTest {

    @After
    fun close() = MainScreen.close()

    companion object {
        // @JvmStatic puts the method on the class, as JUnit needs for @BeforeClass, so the servers
        // start once per class.
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** The Report tab, its whole history, then the add button: the form for a run. */
    private fun openTheFormForARun(): Pair<MainActivity, ManualSessionDetailsFragment> {
        // Stored before the activity is built, so the follow-up has a row and its carousel a
        // see-all cell: title, sport 121, 5.0 km, 1800 s.
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.idle { ReportTab.find(main.window.decorView, "Morning run") != null }
        // The see-all cell stands at the carousel's last position, and it must be laid out before
        // tap can find its text.
        ReportTab.visible(main)!!.requireView().findViewById<RecyclerView>(R.id.carousel_recycler)!!.run { scrollToPosition(adapter!!.itemCount - 1) }
        ReportTab.tap(main, main.getString(R.string.Follow_up_History_see_all_cell_title))
        // The add button is clicked only once it is shown, or the click could reach a history that
        // has not drawn yet.
        ReportTab.idle { main.findViewById<View>(R.id.historyFab)?.isShown == true }
        main.findViewById<View>(R.id.historyFab).performClick()
        ReportTab.tap(main, "Running")
        // Null until the form's fragment is shown, so !! fails the test if the sport pick never
        // opened it.
        val form = MainScreen.await { MainScreen.shown(main).filterIsInstance<ManualSessionDetailsFragment>().firstOrNull() }!!
        MainScreen.settle()
        return main to form
    }

    /**
     * Writes into the EditText nested in the SportDataWidget with the given id, the way the form's
     * fields hold their input.
     */
    private fun View.type(id: Int, text: String) = findViewById<SportDataWidget>(id).findViewById<EditText>(R.id.edit).setText(text)

    @Test
    fun aSessionAddedByHandShowsInTheHistory() {
        val (main, form) = openTheFormForARun()
        form.requireView().type(R.id.input_title, "Lunch run")
        // The duration through its dialog, the wheels turned as a user does: 45 min 30 s.
        form.requireView().findViewById<SportDurationPickerWidget>(R.id.input_duration).findViewById<EditText>(R.id.edit).performClick()
        // The dialog's view, awaited, since its pickers only exist once the DurationDialog is
        // shown.
        val dialog = MainScreen.await { MainScreen.shown(main).filterIsInstance<DurationDialog>().firstOrNull()?.view }!!
        dialog.findViewById<NumberPicker>(R.id.spinner_minutes).stepTo(45)
        dialog.findViewById<NumberPicker>(R.id.spinner_seconds).stepTo(30)
        dialog.findViewById<View>(R.id.button_ok).performClick()
        form.requireView().findViewById<View>(R.id.saveManualSession).performClick()
        // The form gone, the history lists the run with its duration.
        assertEquals(true, MainScreen.await { MainScreen.shown(main).none { it is ManualSessionDetailsFragment } && "Lunch run" in ReportTab.texts(main.window.decorView) })
        // The duration shows with a prime for the minutes and a double prime for the seconds, and
        // the list of texts is the message on failure.
        assertTrue(ReportTab.texts(main.window.decorView).toString(), "45'30″" in ReportTab.texts(main.window.decorView))
    }

    /** A new guest, whose history is empty: the Report tab's history section offers the add button, which opens the sport chooser. */
    @Test
    fun aNewGuestAddsASessionFromTheReportTab() {
        val flow = AuthFlow()
        flow.goOnAsAGuest()
        flow.acceptAgreements()
        flow.pickFirstSport()
        flow.reach(HeightFragment::class.java)
        flow.tap("sizeNextButton")
        flow.reach(WeightFragment::class.java)
        flow.tap("sizeNextButton")
        // started gives the intent AuthFlow saw for MainActivity, and !! fails the test if
        // onboarding never launched it. The activity is then built from that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, flow.started(MainActivity::class.java.name)!!).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.action_report
        // The add button inside the history section counts only once shown, which for a new guest
        // holds since the history is empty.
        val add = MainScreen.await { main.findViewById<View>(R.id.historySection)?.findViewById<View>(R.id.section_add_button)?.takeIf { it.isShown } }
        add!!.performClick()
        assertNotNull(MainScreen.await { MainScreen.shown(main).filterIsInstance<ManualSportChooserFragment>().firstOrNull() })
    }

    @Test
    fun withNoDurationTheFormSaysSoAndStoresNothing() {
        val (main, form) = openTheFormForARun()
        form.requireView().type(R.id.input_title, "Lunch run")
        form.requireView().findViewById<View>(R.id.saveManualSession).performClick()
        MainScreen.settle()
        // The error string must show within the form's own views, not just anywhere on screen.
        assertTrue(main.getString(R.string.Manual_Session_Sport_Data_Duration_error) in ReportTab.texts(form.requireView()))
        // Saving was refused: the form is still among the shown fragments.
        assertTrue(MainScreen.shown(main).any { it is ManualSessionDetailsFragment })
    }
}
