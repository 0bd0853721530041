/*
 * Drives the main screen under Robolectric against local servers whose remote configuration holds
 * a force-update entry for version 9.0.0. It checks that the popup's text appears and that its
 * button starts a view intent at the configured store URL. The class setup writes the entry before
 * any test starts the app, so the app finds it on its first read. MainScreen.close runs after each
 * test.
 */
package com.torrodex.coach.presentation.main

import android.content.Intent
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.LocalServers

/** A newer version that the remote configuration publishes makes the main screen ask for the update, which opens the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MainUpdatePopupTest {

    @After
    fun close() = MainScreen.close()

    @Test
    fun aNewerVersionPublishedAsksForTheUpdateAndOpensTheStore() {
        AuthFlow.installBrowser()
        val main = MainScreen.start()
        assertEquals(true, await { "Version 9.0.0 is out" in texts(main) })
        tap(main, "Update now")
        // Each poll takes the next started activity off Robolectric's queue, so intents of any
        // other action are passed over until an ACTION_VIEW one turns up.
        val browser = await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://store.example/coach", browser?.dataString)
    }

    companion object {
        const val FORCE_UPDATE = "force_update_popup_v2_prod"

        /**
         * Language-keyed JSON for the force-update entry; with "9.0.0" the description reads
         * "Version 9.0.0 is out", the text the test waits for, and "Update now" is the button it
         * taps.
         */
        fun update(version: String) =
            """{"targetAppVersion":"$version","description":{"en":"Version $version is out"},"cta_title":{"en":"Update now"},"cta_url":"https://store.example/coach"}"""

        /** The servers publish the configuration before the app starts, as on a device. */
        @BeforeClass
        @JvmStatic
        fun servers() {
            LocalServers.start().remoteConfig[FORCE_UPDATE] = update("9.0.0")
        }
    }
}
