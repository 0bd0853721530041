package com.torrodex.coach.presentation.main.report.module.stats.laps

import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.geonaute.geonaute.R
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.module.stats.StatsFragment
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** The laps of a recorded run, in its sum up's stats. */
@RunWith(RobolectricTestRunner::class)
class LapsFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** Signed in, a run of about 1.3 km northwards; stopped, it syncs and its sum up opens: the user picks the laps among its stats. */
    @Test
    fun aRunOfOverAKilometreShowsOneLapAKilometreWithItsTime() {
        ReportTab.signIn()
        val dashboard = DashboardSession.open()
        DashboardSession.run(60, 0.0002)
        DashboardSession.finish(dashboard, R.id.dashboard_dialog_stop)
        val stats = { dashboard.supportFragmentManager.fragments.filterIsInstance<SumUpFragment>().flatMap { it.childFragmentManager.fragments }.filterIsInstance<StatsFragment>().firstOrNull()?.view }
        val spinner = { stats()?.findViewById<Spinner>(R.id.sumUpMetricSpinner) }
        val metrics = { spinner()?.adapter?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }.orEmpty() }
        repeat(150) { if (Metric.LAP !in metrics()) DashboardSession.step(0.2) }
        assertTrue("${metrics()}", Metric.LAP in metrics())
        spinner()!!.setSelection(metrics().indexOf(Metric.LAP))
        DashboardSession.step(1)
        // A lap a column under the metrics' icons, its first cell the lap's time and number: all the laps show at once, inside the list, without swiping.
        val list = stats()!!.findViewById<ViewGroup>(R.id.lapsContainer).getChildAt(0) as RecyclerView
        val rows = (list.layoutManager as GridLayoutManager).spanCount
        val laps = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it).let { at -> at >= rows && at % rows == 0 } && it.left >= 0 && it.right <= list.width }
            .sortedBy { list.getChildAdapterPosition(it) }.map { DashboardSession.texts(it) }
        // The stored run's measures (seconds, metres): its first kilometre ends at the first measure past 1000 m.
        val scope = Toothpick.openScope("application scope")
        val id = scope.getInstance(LocalActivityRepositoryApi::class.java).getLocalHistory(null).blockingGet().first { it.status == DCActivityStatus.SYNCHRONIZED }.id
        val measures = scope.getInstance(SingleActivityProvider::class.java).observeActivity(id).blockingFirst().measuresList
            .map { it.getValueOf(Metric.DURATION).toInt() to it.getValueOf(Metric.DISTANCE).toInt() }
        val kilometre = measures.first { it.second >= 1000 }.first
        val time = { seconds: Int -> "%02d'%02d″".format(seconds / 60, seconds % 60) }

        assertEquals("$measures", listOf(listOf(time(kilometre - measures.first().first), "1"), listOf(time(measures.last().first - kilometre), "2")), laps)
    }
}
