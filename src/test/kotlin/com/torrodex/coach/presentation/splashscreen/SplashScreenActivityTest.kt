package com.torrodex.coach.presentation.splashscreen

import android.content.Intent
import android.os.Looper
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * On a new install the app starts (the manifest's Application, then the launcher) and the
 * splash, after its delay, replaces itself with the welcome of the auth screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    @Test
    fun newInstallIsRoutedToTheWelcome() {
        // The splash stays on screen while it waits and redraws each frame: frames run as the clock moves.
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The splash delay runs on Rx's computation threads: wait for it in real time.
        var started: Intent? = null
        repeat(300) {
            if (started == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                started = shadowOf(splash).nextStartedActivity
            }
        }
        assertEquals(AuthActivity::class.java.name, started?.component?.className)
        assertEquals(AuthenticationMode.GENERAL_WELCOME, started?.getSerializableExtra(GlobalRouterPages.EXTRA_AUTH_MODE))
        assertTrue(splash.isFinishing)
    }
}
