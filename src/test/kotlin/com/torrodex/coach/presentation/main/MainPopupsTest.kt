package com.torrodex.coach.presentation.main

import android.content.Intent
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.LocalServers

/** Job 9: the popups the main screen proposes at start, each when the remote configuration that the servers publish calls for it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MainPopupsTest {

    private val published = mutableListOf<String>()

    @After
    fun close() {
        MainScreen.close()
        published.forEach { LocalServers.start().remoteConfig.remove(it) }
    }

    private fun startWith(vararg config: Pair<String, String>): MainActivity {
        config.forEach { (key, value) -> LocalServers.start().remoteConfig[key] = value; published += key }
        return MainScreen.start()
    }

    private fun update(version: String) = FORCE_UPDATE to
        """{"targetAppVersion":"$version","description":{"en":"Version $version is out"},"cta_title":{"en":"Update now"},"cta_url":"https://store.example/coach"}"""

    @Test
    fun aNewerVersionPublishedAsksForTheUpdateAndOpensTheStore() {
        AuthFlow.installBrowser()
        val main = startWith(update("9.0.0"))
        assertEquals(true, await { "Version 9.0.0 is out" in texts(main) })
        tap(main, "Update now")
        val browser = await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://store.example/coach", browser?.dataString)
    }

    @Test
    fun theAppBlockerPublishedShowsItsMessage() {
        val main = startWith(APP_BLOCKER to """{"display":true,"title":{"en":"Closed for now"},"description":{"en":"Use the web site"}}""")
        assertEquals(true, await { texts(main).containsAll(listOf("Closed for now", "Use the web site")) })
    }

    /** The update goes first: with the installed version published nothing asks for it, and the blocker comes next. */
    @Test
    fun theUpdateComesFirstAndOnlyForANewerVersion() {
        val main = startWith(update("2.8.0"), APP_BLOCKER to """{"display":true,"title":{"en":"Closed for now"},"description":{"en":"Use the web site"}}""")
        assertEquals(true, await { "Closed for now" in texts(main) })
        assertFalse("Version 2.8.0 is out" in texts(main))
    }

    companion object {
        const val FORCE_UPDATE = "force_update_popup_v2_prod"
        const val APP_BLOCKER = "app_blocker_popup_v2_prod"
    }
}
