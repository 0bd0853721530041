package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.geonaute.geonaute.R
import com.torrodex.coach.domain.utils.DCMeasureUtils
import com.torrodex.coach.presentation.dashboard.DashboardSession.open
import com.torrodex.coach.presentation.dashboard.DashboardSession.run
import com.torrodex.coach.presentation.dashboard.DashboardSession.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** Job 38: the heart-rate tab of a free session, once the user has paired a belt; the zones it shows. */
@RunWith(RobolectricTestRunner::class)
class HeartRateFragmentTest {

    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun withAPairedBeltTheHeartRateTabComesBetweenTheValuesAndTheMap() {
        // The belt as the sensor settings store it once paired.
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("SENSOR", Context.MODE_PRIVATE).edit()
            .putString("SENSOR_NAME", "HR belt").putString("SENSOR_MAC_ADDRESS", "00:11:22:33:44:55")
            .putBoolean("SENSOR_AUTO_CONNECT", true).putBoolean("SENSOR_SESSION_AUTO_CONNECT", true).commit()
        val dashboard = open()
        run(3, 0.00003)
        val shown = dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(shown.any { it is HeartRateFragment && it.view != null })
        val tabs = texts(dashboard.window.decorView).filter { it.startsWith("Dashboard") && it.endsWith("tab") }
        assertEquals(listOf(R.string.Dashboard_Values_tab, R.string.Dashboard_HR_Tab, R.string.Dashboard_Map_tab).map(dashboard::getString), tabs)
    }

    /** Zones by share of the heart-rate reserve: under 60 % zone 1, then one zone each 10 %, 90 % and over zone 5. */
    @Test
    fun zonesFollowTheReserveBounds() {
        assertEquals(listOf(1, 1, 2, 2, 3, 4, 5, 5), listOf(0, 59, 60, 69, 70, 80, 90, 120).map(DCMeasureUtils::getHeartRateZoneNumber))
    }
}
