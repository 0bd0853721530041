package com.torrodex.coach.presentation.settings.session

import android.view.View
import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.stepTo
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import toothpick.Toothpick

/**
 * Voice feedback: switched off in the session settings, the next session speaks nothing (no countdown, no measures); a frequency
 * picked there (a distance, a time) is the one the next session speaks its measures at.
 */
@RunWith(RobolectricTestRunner::class)
class VocalFeedbackSettingTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    private fun openVocal(): SessionSettingsActivity {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_Session_title)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(20)
        settings.tap(R.string.Settings_Session_Session_menu_item_vocal)
        return settings
    }

    /** What the engine has spoken. */
    private val spoken get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList.toList()

    @Test
    fun switchedOffTheSessionSpeaksNothing() {
        val settings = openVocal()
        settings.findViewById<View>(R.id.label_enable)!!.performClick() // the general row's switch: off
        idle()
        settings.onBackPressed()
        idle(10)
        val texts = settings.texts()
        val row = texts.indexOf(settings.getString(R.string.Settings_Session_Session_menu_item_vocal).trim())
        assertEquals(texts.toString(), settings.getString(R.string.Common_Off).trim().uppercase(), texts[row + 1])

        DashboardSession.open()
        DashboardSession.run(25, 0.0005) // about 55 m a second: past the first kilometre
        assertEquals(emptyList<String>(), spoken)
    }

    @Test
    fun aDistancePickedIsTheOneSpokenAt() {
        val settings = openVocal()
        settings.tap(R.string.Vocal_Feedback_Frequence_settings_distance_title)
        settings.findViewById<NumberPicker>(R.id.minor_value_picker)!!.stepTo(5) // 1 km 500 m
        settings.findViewById<NumberPicker>(R.id.major_value_picker)!!.stepTo(0) // 500 m
        idle(5)
        settings.onBackPressed()
        idle(10)

        DashboardSession.open()
        DashboardSession.run(22, 0.0005) // about 1.2 km
        // Past 500 m and past 1 km (once only at the default 1 km): the measures, each its own sentence.
        assertEquals(spoken.toString(), 2, spoken.count { "distance" in it })
    }

    @Test
    fun aTimePickedIsTheOneSpokenAt() {
        val settings = openVocal()
        settings.tap(R.string.Vocal_Feedback_Frequence_settings_distance_title)
        settings.findViewById<View>(R.id.time_button)!!.performClick() // 0 h 5 min
        idle(5)
        settings.findViewById<NumberPicker>(R.id.minor_value_picker)!!.stepTo(1) // 0 h 1 min
        idle(5)
        settings.onBackPressed()
        idle(10)

        // Standing still (the default, every 1 km, would say nothing), the measures are spoken at the first minute
        // of the session's clock (which lags under load).
        DashboardSession.open()
        repeat(5) { DashboardSession.until { spoken.any { "duration" in it } } }
        assertEquals(spoken.toString(), 1, spoken.count { "duration 1 minute" in it })
    }
}
