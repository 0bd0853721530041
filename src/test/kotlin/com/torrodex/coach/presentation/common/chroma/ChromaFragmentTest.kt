package com.torrodex.coach.presentation.common.chroma

import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.screen
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/**
 * Chroma messages: pairing a belt without the Bluetooth permissions shows the permission chroma over
 * the main activity; refusing it there shows the confirmation chroma.
 */
@RunWith(RobolectricTestRunner::class)
class ChromaFragmentTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    private fun MainActivity.chroma(): View = supportFragmentManager.fragments.filterIsInstance<ChromaFragment>().single().requireView()

    @Test
    fun missingPermissionAsksThenConfirms() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_Products_title)
        main.tap(R.string.Settings_Products_HR_sensor)
        main.screen().requireView().findViewById<View>(R.id.mainBtn)!!.performClick()
        idle(20)
        assertTrue(main.texts(main.chroma()).toString(), main.texts(main.chroma()).contains(main.getString(R.string.Android_Alert_Dialog_BLE_Title).trim()))
        main.chroma().findViewById<View>(R.id.chromaAltButton)!!.performClick()
        idle(20)
        assertTrue(main.texts(main.chroma()).toString(), main.texts(main.chroma()).contains(main.getString(R.string.Android_Alert_Dialog_BLE_Confirm_Title).trim()))
    }
}
