/*
 * Checks that a session's sum up shows its summary, its stats and its route. The first test adds a
 * manual session and opens it from the report tab, with no sign-in. The second, signed in, records
 * a session on the dashboard, stops it, and advances DashboardSession 0.2 at a time, at most 150
 * times, until the stats and the map are filled. The route is read through reflection from the
 * map's private "shapes" list.
 */
package com.torrodex.coach.presentation.main.report.sumup

import android.widget.Spinner
import com.geonaute.geonaute.R
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.Polyline
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment
import com.torrodex.coach.presentation.main.report.module.stats.StatsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A session's sum up shows its summary; a signed-in user's synced GPS session also its stats and its route on the map. */
@RunWith(RobolectricTestRunner::class)
class SumUpFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @Test
    fun theSumUpShowsTheSessionSummary() {
        // The session is 5.0 km over 1800 s, which the checks below expect to see as "5.00 km" and
        // "30'00″".
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, "Morning run")
        ReportTab.idle { ReportTab.visible(main) is SumUpFragment && "5.00 km" in ReportTab.texts(main.window.decorView) }

        assertTrue(ReportTab.visible(main) is SumUpFragment)
        val screen = ReportTab.texts(main.window.decorView)
        // Every text on screen goes into the message, so a failure shows what the sum up did show.
        assertTrue(screen.toString(), "Morning run" in screen && "5.00 km" in screen && "30'00″" in screen)
    }

    @Test
    fun aSignedInUsersSyncedGpsSessionShowsItsStatsAndItsRouteOnTheMap() {
        ReportTab.signIn()
        val dashboard = DashboardSession.open()
        DashboardSession.run(15, 0.00003)
        DashboardSession.finish(dashboard, R.id.dashboard_dialog_stop)
        // The synced session's parts, from what the server gives back: the stats' values, and the route the map (stand-in) was given.
        val parts = { dashboard.supportFragmentManager.fragments.filterIsInstance<SumUpFragment>().flatMap { it.childFragmentManager.fragments } }
        // Joins the texts of every stats view, and yields nothing for a fragment whose view is
        // gone.
        val stats = { parts().filterIsInstance<StatsFragment>().flatMap { f -> f.view?.let { DashboardSession.texts(it) }.orEmpty() } }
        // The stats open on the laps: the user picks the speed among them.
        val metrics = { parts().filterIsInstance<StatsFragment>().firstOrNull()?.view?.findViewById<Spinner>(R.id.sumUpMetricSpinner)?.takeIf { (it.adapter?.count ?: 0) > 1 } }
        // Waits until the spinner offers more than one metric; at most 150 steps of 0.2 are taken.
        repeat(150) { if (metrics() == null) DashboardSession.step(0.2) }
        // first throws if the speed is not among the offered metrics.
        metrics()!!.run { setSelection((0 until adapter.count).first { adapter.getItem(it) == Metric.SPEED_CURRENT }) }
        // map is only set if a getMapAsync callback has run by the time it is read; otherwise the
        // route is empty. The polyline with the most points is taken as the route.
        val route = {
            var map: HuaweiMap? = null
            parts().filterIsInstance<ReportMapFragment>().flatMap { it.childFragmentManager.fragments }.filterIsInstance<SupportMapFragment>().forEach { f -> f.getMapAsync { map = it } }
            @Suppress("UNCHECKED_CAST")
            (map?.let { HuaweiMap::class.java.getDeclaredField("shapes").apply { isAccessible = true }.get(it) } as List<Any>?).orEmpty()
                .filterIsInstance<Polyline>().maxByOrNull { it.points.size }?.points.orEmpty()
        }
        // Needs at least two points and a latitude gain above 0.0002 from the first point to the
        // last.
        val northwards = { route().let { it.size > 1 && it.last().latitude - it.first().latitude > 0.0002 } }
        // Stepping stops early once a km/h value and a northward route are both there.
        repeat(150) { if (stats().none { it.endsWith("km/h") } || !northwards()) DashboardSession.step(0.2) }

        assertTrue("${stats()} ${route().map { it.latitude }}", stats().any { it.endsWith("km/h") } && northwards())
    }
}
