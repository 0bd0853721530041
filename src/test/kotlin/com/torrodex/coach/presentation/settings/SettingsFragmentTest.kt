package com.torrodex.coach.presentation.settings

import android.view.View
import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.screen
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import com.torrodex.coach.presentation.settings.SettingsScreens.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings root: ten taps on the "powered by" line turn hack mode on (the developer entry shows
 * and the version names the mode); nine do not. A guest's account entry leads to the welcome. Help
 * shows the FAQ's text.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    companion object {
        /** Up before the app starts: its start builds the articles' client, which reads their address. */
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = toothpick.Toothpick.reset()

    @Test
    fun tenTapsTurnHackModeOn() {
        val main = openSettingsTab()
        val view = main.screen().requireView()
        val version = view.findViewById<TextView>(R.id.versionText)!!
        val developer = view.findViewById<View>(R.id.developerOption)!!
        val shown = version.text.toString()
        assertEquals(View.GONE, developer.visibility)
        repeat(9) { view.findViewById<View>(R.id.poweredText)!!.performClick() }
        idle()
        assertEquals(View.GONE, developer.visibility)
        assertEquals(shown, version.text.toString())
        view.findViewById<View>(R.id.poweredText)!!.performClick()
        idle()
        assertEquals(View.VISIBLE, developer.visibility)
        assertNotEquals(shown, version.text.toString())
    }

    @Test
    fun guestAccountEntryOpensTheWelcome() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_DCAccount_title)
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun helpShowsTheFaq() {
        val main = openSettingsTab()
        main.screen().requireView().findViewById<View>(R.id.helpButton)!!.performClick()
        val answer = "Wet the belt's electrodes, put it on, then look for it again in the settings' devices."
        until { answer in main.texts() }
        assertTrue(main.texts().toString(), answer in main.texts())
    }
}
