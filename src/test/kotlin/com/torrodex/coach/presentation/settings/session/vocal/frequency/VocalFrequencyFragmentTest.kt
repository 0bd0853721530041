package com.torrodex.coach.presentation.settings.session.vocal.frequency

import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.stepTo
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.session.SessionSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * Voice feedback frequency: from the session settings' voice feedback, the frequency screen stores the
 * distance picked; a frequency of 0 km 0 m is refused, the hundreds of metres raised to 1.
 */
@RunWith(RobolectricTestRunner::class)
class VocalFrequencyFragmentTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun zeroDistanceIsRaisedToTheLeastStep() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_Session_title)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(20)
        settings.tap(R.string.Settings_Session_Session_menu_item_vocal)
        settings.tap(R.string.Vocal_Feedback_Frequence_settings_distance_title)
        val km = settings.findViewById<NumberPicker>(R.id.major_value_picker)!!
        km.stepTo(0)
        idle(5)
        assertEquals(1, settings.findViewById<NumberPicker>(R.id.minor_value_picker)!!.value)
        val stored = Toothpick.openScope(Scopes.APP_SCOPE).getInstance(VocalFrequencySettingsInteractor::class.java)
        assertEquals(0 to 1, stored.loadKm() to stored.loadMeters())
    }
}
