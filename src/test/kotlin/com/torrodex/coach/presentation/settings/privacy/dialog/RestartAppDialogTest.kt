package com.torrodex.coach.presentation.settings.privacy.dialog

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.settings.SettingsScreens.exitStatusOf
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.splashscreen.SplashScreenActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import servers.LocalServers
import toothpick.Toothpick

/**
 * Privacy and consent: a consent changed in the cookie preferences asks for a restart, whose button
 * restarts the app (the exit refused here); its back button reopens the preferences, and from then on a save
 * that changes nothing asks again.
 */
@RunWith(RobolectricTestRunner::class)
class RestartAppDialogTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    companion object {
        /** The servers come first, as on a device: the app's start reads the consent SDK's configuration from the remote configuration. */
        @BeforeClass
        @JvmStatic
        fun servers() { LocalServers.start() }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun MainActivity.restartDialog() = fragments(supportFragmentManager).filterIsInstance<RestartAppDialog>().lastOrNull { it.isAdded }

    /** A tap on "agree to all" in the cookie preferences shown. */
    private fun agreeToAllCookies() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The privacy screen and its cookie preferences. */
    private fun openCookies(): MainActivity = openSettingsTab().apply {
        tap(R.string.Settings_Privacy_Title)
        findViewById<View>(R.id.manageCookiesButton).performClick()
        idle()
    }

    /** One test: the consent SDK is one per process, and it takes the listener of the first app only. */
    @Test
    fun consentChangedAsksForTheRestartThatRestarts() {
        val main = openCookies()
        val first = ShadowAlertDialog.getLatestAlertDialog()
        agreeToAllCookies()
        main.restartDialog()!!.requireView().findViewById<View>(R.id.backButton).performClick()
        idle()
        assertEquals(null, main.restartDialog())
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog())
        agreeToAllCookies()
        val dialog = main.restartDialog()!!

        val status = exitStatusOf { dialog.requireView().findViewById<View>(R.id.mainButton).performClick() }

        assertEquals(0, status)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component?.className)
    }
}
