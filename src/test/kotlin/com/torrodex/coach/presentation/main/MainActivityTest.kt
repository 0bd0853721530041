/*
 * Starts the main screen through `MainScreen` and drives it by visible text: switching from Home
 * to Settings, going back from the profile to settings with the toolbar's arrow, and the home feed
 * filled from the local servers. Steps that wait on async work go through `await`. It polls up to
 * 300 times and returns null on timeout, hence `assertEquals(true, …)` instead of `assertTrue`.
 */
package com.torrodex.coach.presentation.main

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.home.HomeFragment
import com.torrodex.coach.presentation.settings.SettingsFragment
import com.torrodex.coach.presentation.settings.user.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen, as the app's router opens it, with its tabs, the toolbar's back arrow and the home feed from the servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MainActivityTest {

    /**
     * Forgets the last controller and resets every Toothpick scope, so the next `start` begins
     * fresh.
     */
    @After
    fun close() = MainScreen.close()

    @Test
    fun theMainScreenOpensOnHomeAndSwitchesTabs() {
        val main = MainScreen.start()
        assertTrue(texts(main).containsAll(listOf("Home", "Report", "Settings")))
        assertTrue(shown(main).any { it is HomeFragment })

        // `tap` returns false when no view shows the text; otherwise it clicks the nearest
        // clickable ancestor and lets the app settle.
        assertTrue(tap(main, "Settings"))
        assertEquals(true, await { shown(main).any { it is SettingsFragment } })
        // `shown` lists only visible fragments, so Home counts as gone whether it was hidden or
        // removed.
        assertFalse(shown(main).any { it is HomeFragment })
    }

    @Test
    fun theToolbarArrowGoesBackWithinTheTab() {
        val main = MainScreen.start()
        assertTrue(tap(main, "Settings"))
        // The user row appears only once Settings has loaded; until then `tap` returns false and
        // `await` keeps polling.
        assertEquals(true, await { tap(main, main.getString(R.string.Settings_Home_Section_settings_menu_User_title)) })
        assertEquals(true, await { shown(main).any { it is ProfileFragment } })

        val toolbar = main.findViewById<Toolbar>(R.id.mainToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(true, await { shown(main).any { it is SettingsFragment } })
        assertFalse(shown(main).any { it is ProfileFragment })
    }

    @Test
    fun theHomeFeedShowsTheServersProgramsSessionsAndAdvice() {
        val main = MainScreen.start()
        // the coaching server's program and session, then the articles server's advice
        val shown = listOf("Start running in 3 weeks", "Easy run, 30 minutes", "How to warm up")
        // Passes only once all three texts show at the same time.
        assertEquals(true, await { texts(main).containsAll(shown) })
    }
}
