package com.torrodex.coach.presentation.main

import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.LocalServers

/** The app blocker that the remote configuration publishes shows at start; an update to the installed version asks for nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MainPopupsTest {

    @After
    fun close() = MainScreen.close()

    /** The update goes first, but only for a newer version; the blocker comes next. */
    @Test
    fun theAppBlockerShowsAndAnUpdateToTheInstalledVersionIsNotAsked() {
        val main = MainScreen.start()
        assertEquals(true, await { texts(main).containsAll(listOf("Closed for now", "Use the web site")) })
        assertFalse("Version 2.8.0 is out" in texts(main))
    }

    companion object {
        /** The servers publish the configuration before the app starts, as on a device. */
        @BeforeClass
        @JvmStatic
        fun servers() {
            LocalServers.start().remoteConfig.putAll(mapOf(
                MainUpdatePopupTest.FORCE_UPDATE to MainUpdatePopupTest.update("2.8.0"),
                "app_blocker_popup_v2_prod" to """{"display":true,"title":{"en":"Closed for now"},"description":{"en":"Use the web site"}}"""))
        }
    }
}
