/*
 * Runs the free-session flow under Robolectric on a tall screen. With location granted, it taps
 * the home's free session button and a sport, then accepts the no-signal dialog. It then checks
 * that the next started activity is the dashboard.
 */
package com.torrodex.coach.presentation.main.sportsList

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.dashboard.DashboardActivity
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A free session, from the home's button through the sport list to the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class FreeSessionFragmentTest {

    @After
    fun close() = MainScreen.close()

    @Test
    fun aSportPickedStartsTheDashboardOnceTheUserGoesWithoutGpsSignal() {
        // Granted before the main screen starts, so the app's location check finds both
        // permissions already held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = MainScreen.start()
        assertTrue(tap(main, "Home free session button"))
        assertTrue(tap(main, "Running"))
        // no GPS fix here: the app asks, and the user starts without signal
        assertTrue(await { tap(main, "Alert dialog location start without signal button") } == true)
        // The dashboard starts after the dialog's tap, so the recorded start is awaited, not read
        // at once.
        val started = await { shadowOf(main).nextStartedActivity }
        // Comparing class names through safe calls makes a missing intent fail the assertion
        // rather than throw.
        assertEquals(DashboardActivity::class.java.name, started?.component?.className)
    }
}
