package com.torrodex.coach.presentation.settings.session

import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.SystemClock
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * The autopause switched on in the session settings (off by default) is read by the next session's
 * processing: a session whose GPS stops moving is auto-paused, and goes on when it moves again.
 */
@RunWith(RobolectricTestRunner::class)
class AutopauseSettingTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun autopauseSwitchedOnPausesTheSessionWhileTheGpsStandsStill() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_Session_title)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(20)
        settings.tap(R.string.Settings_Session_Session_menu_item_autopause)
        settings.findViewById<SwitchCompat>(R.id.checkbox)!!.performClick()
        idle()
        settings.onBackPressed()
        idle(10)
        val texts = settings.texts()
        val row = texts.indexOf(settings.getString(R.string.Settings_Session_Session_menu_item_autopause).trim())
        assertEquals(texts.toString(), settings.getString(R.string.Common_On).trim().uppercase(), texts[row + 1])

        DashboardSession.open()
        val status = { DashboardSession.row("select status from processing_activity")?.first }
        val gps = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(LocationManager::class.java))
        val at = { latitude: Double ->
            gps.simulateLocation(Location(GPS_PROVIDER).apply {
                this.latitude = latitude; longitude = 2.35; accuracy = 5f; altitude = 40.0
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            DashboardSession.step(1)
        }
        (0 until 10).forEach { at(48.85 + it * 0.00003) } // about 3.3 m a second
        assertEquals("STARTED", status())
        // The runner stops: the GPS goes on reporting the same place.
        repeat(30) { if (status() != "AUTOPAUSED") at(48.8503) }
        assertEquals("AUTOPAUSED", status())
        // and runs on: the session goes on by itself.
        (1..30).forEach { if (status() != "STARTED") at(48.8503 + it * 0.00003) }
        assertEquals("STARTED", status())
    }
}
