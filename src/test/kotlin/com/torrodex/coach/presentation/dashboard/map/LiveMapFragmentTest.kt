/*
 * Opens a free session through DashboardSession, feeds it ten GPS fixes, then finds the map
 * fragment anywhere in the fragment tree. It reads the shapes the map holds through reflection and
 * checks that the longest polyline, the route, ends at the last fix.
 */
package com.torrodex.coach.presentation.dashboard.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.Polyline
import com.torrodex.coach.presentation.dashboard.DashboardSession.open
import com.torrodex.coach.presentation.dashboard.DashboardSession.run
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** The live map of a free session draws the route of the GPS fixes as they come. */
@RunWith(RobolectricTestRunner::class)
class LiveMapFragmentTest {

    @After
    fun closeScopes() = Toothpick.reset()

    /**
     * Recurses through child managers at every depth, since the map fragment can sit below the
     * first level of children.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theRouteOfTheFixesIsDrawnOnTheMap() {
        val dashboard = open()
        // Ten fixes at latitudes 48.85 + i × 0.00003 for i from 0 to 9.
        run(10, 0.00003)
        var map: HuaweiMap? = null
        // The map comes from the callback, and the reflection below reads the map's private shapes
        // list.
        all(dashboard.supportFragmentManager).filterIsInstance<SupportMapFragment>().single().getMapAsync { map = it }
        // What the map shows (the map stand-in keeps the shapes it was given).
        @Suppress("UNCHECKED_CAST")
        val shapes = HuaweiMap::class.java.getDeclaredField("shapes").apply { isAccessible = true }.get(map) as List<Any>
        // The route is taken to be the polyline with the most points; !! fails the test if no
        // polyline was drawn.
        val route = shapes.filterIsInstance<Polyline>().maxByOrNull { it.points.size }!!.points
        assertTrue(route.size.toString(), route.size >= 5)
        // The last fix is at 48.85 + 9 × 0.00003 = 48.85027; the tolerance of 0.00002 is under one
        // step of 0.00003, so the previous fix would not pass.
        assertEquals(48.85 + 9 * 0.00003, route.last().latitude, 0.00002)
    }
}
