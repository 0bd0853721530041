/*
 * Runs DktLoginManager's login against LocalServers under Robolectric with a plain Application,
 * and plays the browser's part by hand. The lazy manager starts the servers and configures the SDK
 * singleton on first use. signOut then resets the shared AuthState and releases the context,
 * because those singletons outlive each test. awaitMain and awaitStarted poll the main looper for
 * up to 30 seconds and sleep between checks, so that work on other threads can post back.
 */
package com.torrodex.decathlonlogin

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrodex.decathlonlogin.exception.DktLoginException
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.LocalServers
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in through the login manager against the local servers: discovery, the browser's page, the redirect back, the token, then the identity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Built on first use, so LocalServers.start() runs before the SDK is configured, in whichever
     * test touches it first.
     */
    private val manager by lazy {
        LocalServers.start()
        DktLoginManager.getInstance(context).apply {
            init(Configuration(Environment.PROD, "coach", "coach", "login", "logout", "key"))
            initAuthorizationContext(context)
        }
    }

    /** The SDK's singletons outlive the test: sign out and let go of the context. */
    @After
    fun signOut() {
        AuthStateManager.getInstance(context).replace(AuthState())
        manager.releaseAuthorizationContext()
    }

    @Test
    fun signInEndsAuthorizedWithATokenThatReadsTheIdentity() {
        // Installing a browser is what separates this test from the next one, which expects the
        // login to find none.
        installBrowser()
        var result: Pair<AuthState, DktLoginException?>? = null
        manager.login { state, error -> result = state to error }

        // AppAuth's activity opens the sign-in page in the browser; the user signs in there and the
        // page sends them back to the app with a code.
        val management = awaitStarted(AuthorizationManagementActivity::class.java.name)
        val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, management).setup()
        // After the management activity's setup, the next started intent carries the sign-in URL;
        // opening that URL plays the browser's part.
        val page = URL(shadowOf(context).nextStartedActivity.data.toString()).openConnection() as HttpURLConnection
        // With redirects not followed, the 3xx answer stays readable, and its Location is the
        // app's callback with the code.
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(page.getHeaderField("Location"))
        // Only scheme and host are compared, so the query holding the code and state can vary.
        assertEquals("coach://login", "${redirect.scheme}://${redirect.host}")
        // Delivering the redirect as a new intent to the paused activity imitates the browser
        // returning to the app; AppAuth then starts the next activity with the response.
        controller.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(context, redirect)).resume()
        val processing = awaitStarted("com.torrodex.decathlonlogin.ProcessAuthorizeActivity")
        // Robolectric only records started activities and does not launch them, so the processing
        // activity is built here to handle the response.
        Robolectric.buildActivity(Class.forName(processing.component!!.className).asSubclass(Activity::class.java), processing).setup()

        awaitMain { result != null }
        // No error and an authorized state mean the code was turned into tokens.
        assertNull(result!!.second)
        assertTrue(result!!.first.isAuthorized)
        // The identity request uses the new token and must give back the first name the local
        // server holds.
        assertEquals("Alex", manager.getIdentity().blockingGet().firstname)
    }

    @Test
    fun signInWithoutABrowserFailsAsBrowserNotFound() {
        var error: DktLoginException? = null
        // No browser was installed in this test, so the login should fail; the callback is seen
        // only once awaitMain pumps the main looper.
        manager.login { _, e -> error = e }
        awaitMain { error != null }
        assertTrue(error is DktLoginException.BrowserNotFoundException)
    }

    /** A browser as the device has one: an app that views https links. */
    private fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(context.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = browser.packageName
                signatures = arrayOf(Signature("00"))
            })
            addActivityIfNotPresent(browser)
            // An activity that handles VIEW with BROWSABLE and DEFAULT for http and https is what
            // resolves as a browser for a link.
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
    }

    private fun awaitStarted(className: String): Intent {
        var intent: Intent? = null
        awaitMain {
            // Each check pops one started intent and drops it if its class differs, so intents
            // that were started earlier for other activities are consumed here.
            intent = shadowOf(context).nextStartedActivity?.takeIf { it.component?.className == className } ?: intent
            intent != null
        }
        // awaitMain returns silently on timeout, so the !! is what fails the test when no matching
        // intent appeared.
        return intent!!
    }

    private fun awaitMain(until: () -> Boolean) {
        // Gives up after 30 seconds without failing; callers then fail on their own null checks or
        // assertions.
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            // idle runs everything due on the main looper, including work that other threads
            // posted; the sleep lets those threads move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
