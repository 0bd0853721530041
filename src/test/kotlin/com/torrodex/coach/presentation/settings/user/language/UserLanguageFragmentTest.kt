package com.torrodex.coach.presentation.settings.user.language

import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.settings.SettingsScreens.exitStatusOf
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.splashscreen.SplashScreenActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.LocalServers
import toothpick.Toothpick

/**
 * The profile's language: a language tapped in the list is stored, then the app restarts (the launcher
 * activity sent, the process ended; here the exit is refused so that the test's JVM lives on).
 */
@RunWith(RobolectricTestRunner::class)
class UserLanguageFragmentTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    companion object {
        /** The servers come first, as on a device: the app's start reads the consent SDK's configuration from the remote configuration. */
        @BeforeClass
        @JvmStatic
        fun servers() { LocalServers.start() }
    }

    @Test
    fun languageTappedIsStoredAndTheAppRestarts() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_User_title)
        main.tap(R.string.Settings_User_Menu_language_title)
        val scope = Toothpick.openScope(Scopes.APP_SCOPE)
        val french = scope.getInstance(L10n::class.java).getDisplayNameOfLang(DCLang.FR)

        val status = exitStatusOf { main.tap(0, french) }

        assertEquals(DCLang.FR, scope.getInstance(AppLanguageInteractor::class.java).currentLang)
        assertEquals(0, status)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component?.className)
    }
}
