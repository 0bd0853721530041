/*
 * Drives the session settings activity from the settings tab and checks where a countdown choice
 * ends up. openCountdown builds the activity from the intent the main activity last sent, because
 * Robolectric records started activities without running them, and then opens the countdown row.
 * Each test works one control and reads the stored result back through the app scope's
 * CountdownStateSaver. The first test also opens a dashboard session and samples its countdown
 * view and the processing_activity status until the session starts.
 */
package com.torrodex.coach.presentation.settings.session

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.domain.gateways.CountdownStateSaver
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.stepTo
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * The session settings activity, opened from the settings tab by the intent the app sends. A countdown
 * picked there is shown on the list and counted by the next session's dashboard; switched off, the
 * picker hides and the list says so.
 */
@RunWith(RobolectricTestRunner::class)
class SessionSettingsActivityTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    private fun openCountdown(): SessionSettingsActivity {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_Session_title)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(20)
        settings.tap(R.string.Settings_Session_Session_menu_item_countdown)
        return settings
    }

    /**
     * A getter, so the saver is looked up in the app scope on every read and comes from the
     * current test's app after Toothpick.reset.
     */
    private val countdown get() = Toothpick.openScope(Scopes.APP_SCOPE).getInstance(CountdownStateSaver::class.java)

    @Test
    fun countdownPickedIsStoredForTheDashboard() {
        val settings = openCountdown()
        // stepTo moves one value per key press, so each value on the way is reported, and the
        // saver must already hold 10 before the screen is left.
        settings.findViewById<NumberPicker>(R.id.countdown_picker)!!.stepTo(10)
        assertEquals(10, countdown.countdownStartValue)
        settings.onBackPressed()
        idle(10)
        val texts = settings.texts()
        // The row's value is the text that follows its title in the tree order, e.g. a text ending
        // in "10 s" for a ten-second countdown.
        val row = texts.indexOf(settings.getString(R.string.Settings_Session_Session_menu_item_countdown).trim())
        assertTrue(texts.toString(), texts[row + 1].endsWith("10 s"))

        // The next session's dashboard counts down from 10 (3 by default): the session starts after it, not before.
        val opened = System.nanoTime()
        val dashboard = DashboardSession.open(started = false)
        val count = dashboard.findViewById<TextView>(com.geonaute.geonaute.R.id.countDownTextView)!!
        val status = { DashboardSession.row("select status from processing_activity")?.first }
        val counted = mutableListOf<Int>()
        val whileCounting = mutableSetOf<String?>()
        DashboardSession.until {
            // Each distinct number shown is recorded once, in the order seen, along with the
            // status at that moment; the wait ends when the status reads STARTED.
            count.text.toString().toIntOrNull()?.let { if (it !in counted) counted += it; whileCounting += status() }
            status() == "STARTED"
        }
        // The time is measured from before the dashboard opened, so a countdown from 10 must take
        // at least 10 s; the numbers seen must never rise, e.g. [10, 9, 8], and only CREATED may
        // appear while a number is shown.
        val seconds = (System.nanoTime() - opened) / 1e9
        assertEquals("STARTED", status())
        assertTrue("started after $seconds s", seconds >= 10)
        assertEquals(setOf("CREATED"), whileCounting)
        assertTrue(counted.toString(), counted.isNotEmpty() && counted.max() <= 10 && counted == counted.sortedDescending())
    }

    @Test
    fun countdownSwitchedOffHidesThePicker() {
        val settings = openCountdown()
        settings.findViewById<SwitchCompat>(R.id.countdown_checkbox)!!.performClick()
        idle()
        assertFalse(countdown.isCountdownEnabled)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.countdown_picker)!!.visibility)
        settings.onBackPressed()
        idle(10)
        val texts = settings.texts()
        val row = texts.indexOf(settings.getString(R.string.Settings_Session_Session_menu_item_countdown).trim())
        // With the countdown off, the row shows the upper-cased Off text in place of a duration.
        assertEquals(texts.toString(), settings.getString(R.string.Common_Off).trim().uppercase(), texts[row + 1])
    }
}
