/*
 * Tests the weight path as a signed-in user: the follow-up's weight add button opens the editor,
 * and row 1 of the editor's list opens the decimal dialog. The test turns its wheels to 75.0 and
 * confirms, then saves. The follow-up must then show the weight, and its description opens
 * MyWeightFragment, whose chart must hold the point. all flattens nested fragment managers so the
 * dialog is found at any depth, and charts collects every bar or line chart under a view.
 */
package com.torrodex.coach.presentation.main.report.followup.weight

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarLineChartBase
import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment
import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment
import com.torrodex.coach.presentation.main.report.followup.weight.edit.FloatingPointDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in user adds a weight from the follow-up; the follow-up shows it, and opens the weight chart that holds it. */
@RunWith(RobolectricTestRunner::class)
class MyWeightFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /**
     * Depth-first, each fragment before its children's fragments, from every child manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    private fun charts(v: View): List<BarLineChartBase<*>> = when (v) {
        is BarLineChartBase<*> -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { charts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aWeightAddedInTheEditorShowsInTheFollowUpAndOpensTheChart() {
        ReportTab.signIn()
        val main = ReportTab.open()
        ReportTab.idle { main.findViewById<View>(R.id.weightSection) != null }
        main.findViewById<View>(R.id.weightSection)!!.findViewById<View>(R.id.section_add_button)!!.performClick()
        ReportTab.idle { ReportTab.visible(main) is EditWeightFragment }
        val editor = ReportTab.visible(main)!!.requireView()
        val list = editor.findViewById<RecyclerView>(R.id.list)!!
        // Row 1 is clicked next, so the list must hold at least two children.
        ReportTab.idle { list.childCount > 1 }
        list.getChildAt(1).performClick()
        ReportTab.idle { main.supportFragmentManager.all().any { it is FloatingPointDialog } }
        // single fails if no dialog or more than one is found.
        val dialog = main.supportFragmentManager.all().single { it is FloatingPointDialog }.requireView()
        // The user turns the wheels to 75.0 (the picker tells its listener of a turn by hand).
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
        // For each wheel: keep the old value, set the new one, then call the private listener by
        // reflection with old and new, since setting the value in code does not notify it.
        for ((id, value) in listOf(R.id.spinnerNumber to 75, R.id.spinnerFraction to 0)) {
            val picker = dialog.findViewById<NumberPicker>(id)!!
            val old = picker.value
            picker.value = value
            (listener.get(picker) as NumberPicker.OnValueChangeListener).onValueChange(picker, old, value)
        }
        dialog.findViewById<View>(R.id.buttonOk)!!.performClick()
        // Matches "75 kg", "75.0 kg", "75kg" or "75.0kg", so the check does not depend on the
        // exact format.
        val weight = Regex("75(\\.0)? ?kg")
        // Waits until the editor's own list shows the weight, before saving.
        ReportTab.idle { ReportTab.texts(list).any(weight::matches) }
        editor.findViewById<View>(R.id.saveButton)!!.performClick()

        // Once saved, the editor closes and the follow-up shows the weight.
        fun shown() = (ReportTab.visible(main) as? FollowUpFragment)?.view?.let { ReportTab.texts(it) }.orEmpty()
        // shown() is empty unless FollowUpFragment is the visible screen, so this also waits for
        // the editor to close.
        ReportTab.idle { shown().any(weight::matches) }
        assertTrue(shown().toString(), shown().any(weight::matches))
        // The weight section's description opens the chart screen.
        main.findViewById<View>(R.id.descriptionsLayout)!!.performClick()
        ReportTab.idle { ReportTab.visible(main) is MyWeightFragment }
        assertTrue(ReportTab.visible(main) is MyWeightFragment)
        // The chart's points, in grams.
        fun points() = ReportTab.visible(main)?.view?.let(::charts).orEmpty().flatMap { c -> c.data?.dataSets.orEmpty().flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } } }
        // 75 kg is 75 × 1000 = 75000 g. The float is compared exactly among all points of all data
        // sets.
        ReportTab.idle { 75000f in points() }
        assertTrue(points().toString(), 75000f in points())
    }
}
