package com.torrodex.coach.presentation.manager.navigation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.presentation.splashscreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import toothpick.Toothpick

/**
 * Job 46: a deeplink from outside comes in at the launcher (the manifest's intent filters); the router keeps
 * its page with the id it carries for the home screen to open, and restarts the app from its launcher.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkRouterTest {

    private val actions get() = Toothpick.openScope("application scope").getInstance(DelayedActionInteractor::class.java)

    private fun open(link: String): Intent? {
        ShadowChoreographer.setPaused(true)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun programDeeplinkKeepsItsIdAndRestartsTheApp() {
        val next = open("coach://program?programID=P42")
        assertEquals("P42", actions.readActionOf(DelayedActionType.DEEPLINK_PROGRAM)?.args)
        assertEquals(SplashScreenActivity::class.java.name, next?.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun unknownOrIncompleteDeeplinksKeepNothing() {
        // A release build neither throws nor opens anything for them; the splash goes on as for a plain start.
        listOf("coach://nowhere", "coach://program", "coach://programgoal?brandID=99&goalID=1").forEach { link ->
            assertNull(link, open(link)?.takeIf { it.component?.className == SplashScreenActivity::class.java.name && it.flags != 0 })
            DelayedActionType.values().forEach { assertNull("$link: $it", actions.readActionOf(it)) }
        }
    }

    @Test
    fun universalLinkOpensHomeWithNoPage() {
        val next = open("https://www.coach.example.com/any/path")
        assertEquals(SplashScreenActivity::class.java.name, next?.component?.className)
        DelayedActionType.values().forEach { assertNull("$it", actions.readActionOf(it)) }
    }
}
