package com.torrodex.coach.presentation.manager.navigation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.presentation.DCApplication
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.size.height.HeightFragment
import com.torrodex.coach.presentation.authorization.size.weight.WeightFragment
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.MainScreen.views
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.splashscreen.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import toothpick.Toothpick

/**
 * A deeplink from outside comes in at the launcher (the manifest's intent filters); the router keeps
 * its page with the id it carries for the home screen to open, and restarts the app from its launcher; the home opens it.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkRouterTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    private val app get() = ApplicationProvider.getApplicationContext<DCApplication>()
    private lateinit var splash: ActivityController<SplashScreenActivity>

    private val actions get() = Toothpick.openScope("application scope").getInstance(DelayedActionInteractor::class.java)

    private fun open(link: String): Intent? {
        ShadowChoreographer.setPaused(true)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash.get()).nextStartedActivity
    }

    @Test
    fun programDeeplinkOpensTheProgramItCarries() {
        // Signed in, the user goes through the onboarding to the main screen, then leaves; the process ends and the link starts it anew.
        ReportTab.signIn().run {
            pickFirstSport()
            listOf(HeightFragment::class.java, WeightFragment::class.java).forEach { reach(it); tap("sizeNextButton") }
            assertEquals(MainActivity::class.java.name, started(MainActivity::class.java.name)?.component?.className)
        }
        Toothpick.reset()
        app.onCreate()
        val next = open("${app.getString(R.string.deeplink_scheme)}://program?programID=P-START-RUN")
        assertEquals("P-START-RUN", actions.readActionOf(DelayedActionType.DEEPLINK_PROGRAM)?.args)
        assertEquals(SplashScreenActivity::class.java.name, next?.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // The new task replaces the old one: the restarted launcher sends the signed-in user to the main screen, whose home opens the program.
        splash.pause().stop().destroy()
        val launcher = Robolectric.buildActivity(SplashScreenActivity::class.java, next).setup().get()
        val main = await { shadowOf(launcher).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val program = { shown(home).filterIsInstance<ProgramViewFragment>().flatMap { views(it.requireView()) }.mapNotNull { (it as? TextView)?.text?.toString() } }
        assertEquals(texts(home).toString(), true, await { "Start running in 3 weeks" in program() })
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
