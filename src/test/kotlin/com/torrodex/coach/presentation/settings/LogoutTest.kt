package com.torrodex.coach.presentation.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.coaching.Programs
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.net.HttpURLConnection
import java.net.URL

/**
 * The log out: a signed-in user with a planned program taps log out on the settings and passes the sign-out
 * page; the sign-in is ended, the plan and its reminders are gone and the app is back on the welcome. Signed in again,
 * the user gets his plan back from the server (the user's data loaded at sign-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class LogoutTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() {
        AuthFlow.close()
        MainScreen.close()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The next activity the app starts that [matches] (the others before it let go). */
    private fun started(matches: (Intent) -> Boolean): Intent = checkNotNull(await {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(matches)
    }) { "no such activity started" }

    private fun started(type: Class<*>) = started { it.component?.className == type.name }

    private val reminders = {
        WorkManager.getInstance(app).getWorkInfosByTag(CoachingNotificationGatewayImplementation.WORK_TAG).get().filter { it.state == WorkInfo.State.ENQUEUED }
    }

    /** A signed-in user with a planned program (its reminders set) taps log out on the settings and passes the sign-out page; the screen the app opens. */
    private fun plannedThenLoggedOut(): AuthActivity {
        // as on a device: the process named after the package, and WorkManager started by its library's provider
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.geonaute.geonaute.androidx-startup")
        val main = Programs.planned()
        assertEquals(3, await { reminders().size.takeIf { it == 3 } })

        main.findViewById<View>(R.id.action_settings)!!.performClick()
        while (shadowOf(app).nextStartedActivity != null) Unit
        assertTrue(await { MainScreen.tap(main, main.getString(R.string.Settings_Home_Logout_title)) } == true)

        // the sign-out page, opened in the browser, sends the user back to the app
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started(AuthorizationManagementActivity::class.java)).setup()
        val page = URL(started { it.action == Intent.ACTION_VIEW }.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(page.getHeaderField("Location")))).resume()
        val processing = started { it.component?.className == "com.torrodex.decathlonlogin.ProcessLogoutActivity" }
        Robolectric.buildActivity(Class.forName(processing.component!!.className).asSubclass(Activity::class.java), processing).setup()

        // the sign-in's auth screen, gone on a device once the main screen opened, leaves its scope to this one
        Toothpick.closeScope(Scopes.Activity.AUTH)
        return Robolectric.buildActivity(AuthActivity::class.java, started(AuthActivity::class.java)).setup().get()
    }

    @Test
    fun aSignedInUserLogsOutToTheWelcome() {
        val auth = plannedThenLoggedOut()
        assertTrue(await { auth.supportFragmentManager.findFragmentById(R.id.authContainer) is WelcomeFragment } == true)
        val scope = Toothpick.openScope("application scope")
        assertFalse(scope.getInstance(AuthGatewayApi::class.java).currentAuthData().blockingGet().isValid)
        assertTrue(await { reminders().isEmpty() } == true)
        assertFalse(scope.getInstance(ProgramPlanGatewayApi::class.java).isStored(Programs.PROGRAM).blockingGet())

        // signed in again (the welcome's auth screen let go), the user gets his plan back from the server
        Toothpick.closeScope(Scopes.Activity.AUTH)
        ReportTab.signIn()
        assertNotNull(Programs.storedPlan())
    }
}
