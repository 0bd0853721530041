package com.torrodex.coach.presentation.settings.session

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * The screen lock and orientation session settings, picked in the session settings activity opened from the
 * settings tab, are what the next session's dashboard does: it keeps the screen on, it turns an indoor video session
 * to landscape.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLockOrientationSettingTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** The session settings as the settings tab opens them, on the setting [row], where the option [option] is tapped. */
    private fun pick(row: Int, option: Int): SessionSettingsActivity {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_Session_title)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(20)
        settings.tap(row)
        settings.findViewById<View>(option)!!.performClick()
        idle()
        settings.onBackPressed()
        idle(10)
        return settings
    }

    @Test
    fun screenKeptOnKeepsTheNextSessionsScreenOn() {
        val settings = pick(R.string.Settings_Session_Session_menu_item_locking, R.id.screen_on)
        val texts = settings.texts()
        val row = texts.indexOf(settings.getString(R.string.Settings_Session_Session_menu_item_locking).trim())
        assertEquals(texts.toString(), settings.getString(R.string.Settings_Session_Locking_Switched_on_option).trim(), texts[row + 1])

        val dashboard = DashboardSession.open()
        val keptOn = { dashboard.window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0 }
        DashboardSession.until(keptOn)
        assertTrue(keptOn())
    }

    @Test
    fun landscapePickedTurnsTheNextIndoorVideoSessionToLandscape() {
        pick(R.string.Settings_Session_Session_menu_item_orientation, R.id.buttonIndoorLandscape)
        // The setting turns only sessions that play videos on an indoor sport: SS-SPIN-20 (indoor cycling, a video).
        DashboardSession.storeSimpleSession("SS-SPIN-20")
        val dashboard = DashboardSession.open()
        DashboardSession.until { dashboard.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, dashboard.requestedOrientation)
    }
}
