package com.torrodex.coach.presentation.settings.user

import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.screen
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import com.torrodex.coach.presentation.settings.SettingsScreens.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/**
 * The profile: a value picked on a selector is stored when the user goes back, and the profile
 * shows it; a value above the selector's range (its bounds from the code) is refused, the highest kept; the
 * resting heart rate's range ends below the maximum heart rate stored.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = toothpick.Toothpick.reset()

    @Test
    fun pickedValuesAreStoredAndShown() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_User_title)
        main.tap(R.string.Settings_User_Menu_hr_max_title)
        main.screen().requireView().findViewById<NumberPicker>(R.id.pickerInteger)!!.value = 180
        main.onBackPressed()
        idle(20)
        main.tap(R.string.Settings_User_Menu_size_title)
        val height = main.screen().requireView().findViewById<NumberPicker>(R.id.pickerInteger)!!
        height.value = 400
        assertEquals(main.resources.getInteger(R.integer.picker_height_max), height.value)
        main.onBackPressed()
        until { main.texts().containsAll(listOf("180 bpm", "250 cm")) }
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("180 bpm", "250 cm")))
        val stored = Toothpick.openScope(Scopes.APP_SCOPE).getInstance(UserGatewayApi::class.java).getLocalGuestMeasures().blockingGet()
        assertEquals(180, stored.maxHR?.value)
        assertEquals(250, stored.height?.value)
    }

    @Test
    fun restHeartRateStaysBelowTheMaximum() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_User_title)
        main.tap(R.string.Settings_User_Menu_hr_max_title)
        main.screen().requireView().findViewById<NumberPicker>(R.id.pickerInteger)!!.value = 120
        main.onBackPressed()
        idle(20)
        main.tap(R.string.Settings_User_Menu_hr_rest_title)
        assertEquals(119, main.screen().requireView().findViewById<NumberPicker>(R.id.pickerInteger)!!.maxValue)
    }
}
