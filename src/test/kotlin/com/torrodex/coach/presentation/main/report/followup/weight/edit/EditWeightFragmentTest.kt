package com.torrodex.coach.presentation.main.report.followup.weight.edit

import com.shawnlin.numberpicker.NumberPicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.weight.model.WeightSource
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** The editor: the weight picker spans what the editor accepts (30 to 250 kg); a weight beyond it is not taken. */
@RunWith(RobolectricTestRunner::class)
class EditWeightFragmentTest {

    /** Toothpick's scopes are static: the next test's application opens its own. */
    @After
    fun closeScopes() = Toothpick.reset()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The picker tells its listener of a turn by hand (a value set in code is not told). */
    private fun turned(picker: NumberPicker, old: Int) {
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(picker)
        (listener as NumberPicker.OnValueChangeListener).onValueChange(picker, old, picker.value)
    }

    @Test
    fun aWeightAboveTheLimitIsNotTaken() {
        val main = ReportTab.open()
        ReportTab.idle()
        // The route the follow-up's "add weight" takes.
        Toothpick.openScope("application scope").getInstance(NavigationManager::class.java).getRouter("MainTabPages_follow up tab")
            .navigateTo(MainTabPages.WeightEditor(WeightSource.FOLLOW_UP))
        ReportTab.idle { ReportTab.visible(main) is EditWeightFragment }
        val screen = ReportTab.visible(main)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        ReportTab.idle { list.childCount > 1 }
        list.getChildAt(1).performClick()
        ReportTab.idle { main.supportFragmentManager.all().any { it is FloatingPointDialog } }

        val dialog = main.supportFragmentManager.all().single { it is FloatingPointDialog }.requireView()
        val kilograms = dialog.findViewById<NumberPicker>(R.id.spinnerNumber)!!
        assertEquals(30 to 250, kilograms.minValue to kilograms.maxValue)
        // The user turns the wheel past its end: it stops at the last value it holds.
        val before = kilograms.value
        kilograms.value = 300
        turned(kilograms, before)
        // A tenth on top lowers the whole kilograms, so the total stays within 250.
        val tenths = dialog.findViewById<NumberPicker>(R.id.spinnerFraction)!!
        tenths.value = 5
        turned(tenths, 0)
        assertEquals(249, kilograms.maxValue)
        dialog.findViewById<android.view.View>(R.id.buttonOk)!!.performClick()
        ReportTab.idle { "249.5 kg" in ReportTab.texts(list) }

        val shown = ReportTab.texts(list)
        assertTrue(shown.toString(), "249.5 kg" in shown)
        assertTrue(screen.findViewById<android.view.View>(R.id.saveButton)!!.isEnabled)
    }
}
