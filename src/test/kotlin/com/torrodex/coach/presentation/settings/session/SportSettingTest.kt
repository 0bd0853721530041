package com.torrodex.coach.presentation.settings.session

import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.settings.SettingsScreens.find
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * Sport: the session settings that the dashboard's menu opens offer the sport (the settings tab's do not);
 * the sport picked there is the one the session is stored with, and the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class SportSettingTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun sportPickedIsTheSessionsSport() {
        val dashboard = DashboardSession.open()
        assertEquals("121", DashboardSession.row("select sport_id from processing_activity")?.first) // running, the default
        val toolbar = find(dashboard.window.decorView) { it is Toolbar && it.menu.findItem(R.id.action_settings) != null } as Toolbar
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_settings, 0))
        idle(10)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle(20)
        settings.tap(R.string.Settings_Session_Session_menu_item_sport)
        settings.tap(0, "Triathlon")
        DashboardSession.until { DashboardSession.row("select sport_id from processing_activity")?.first == "77" }
        assertEquals("77" to "Triathlon", DashboardSession.row("select sport_id, name from processing_activity"))
        settings.onBackPressed()
        idle(10)
        val texts = settings.texts()
        val row = texts.indexOf(settings.getString(R.string.Settings_Session_Session_menu_item_sport).trim())
        assertEquals(texts.toString(), "Triathlon", texts[row + 1])
    }
}
