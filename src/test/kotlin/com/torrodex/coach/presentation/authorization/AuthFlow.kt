package com.torrodex.coach.presentation.authorization

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment
import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.common.view.sport_list.adapter.MultipleSelectionSportAdapter
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.decathlonlogin.AuthStateManager
import com.torrodex.decathlonlogin.DktLoginManager
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import servers.LocalServers
import toothpick.Toothpick
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The auth activity as the splash opens it (GlobalRouterPages.Auth), driven as a user would: taps by view
 * id, while the main looper and the app's Rx threads run together in real time. The local servers are up before
 * the app starts, as they always are: each test class starts them in its @BeforeClass ([servers]).
 */
class AuthFlow(mode: AuthenticationMode = AuthenticationMode.GENERAL_WELCOME) {

    val app: Application = ApplicationProvider.getApplicationContext()
    val activity: AuthActivity

    init {
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(AuthActivity::class.java, GlobalRouterPages.Auth(mode).getActivityIntent(app)).setup().get()
        until { screen != null }
    }

    /** The fragment the auth router shows. */
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.authContainer)

    /** The app's own instance of [type] from its application scope. */
    fun <T> app(type: Class<T>): T = Toothpick.openScope("application scope").getInstance(type)

    fun <T : View> view(name: String): T = activity.findViewById(activity.resources.getIdentifier(name, "id", app.packageName))

    fun tap(name: String) = view<View>(name).performClick()

    /** Runs both clocks until [done] holds, for 30 s at most; true if it held. */
    fun until(done: () -> Boolean): Boolean {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** Waits until the screen is of [type]. */
    fun <T : Fragment> reach(type: Class<T>): T {
        until { type.isInstance(screen) && screen!!.isResumed }
        return type.cast(screen)
    }

    /** The next activity the app started (of that class, if named), waited for. */
    fun started(className: String? = null): Intent? {
        var intent: Intent? = null
        until {
            intent = shadowOf(app).nextStartedActivity?.takeIf { className == null || it.component?.className == className } ?: intent
            intent != null
        }
        return intent
    }

    /** Welcome: "go on as a guest". */
    fun goOnAsAGuest() {
        reach(WelcomeFragment::class.java)
        tap("welcomeGuestButton")
    }

    /** Agreements: every box ticked, then "go". */
    fun acceptAgreements() {
        reach(AgreementsFragment::class.java)
        until { all("agreementCheck").isNotEmpty() }
        all("agreementCheck").forEach { it.performClick(); until { true } }
        tap("goButton")
    }

    /** Favourite sports: the first sport of the list, then "next"; its id. */
    fun pickFirstSport(): Int {
        reach(FavoriteSportsFragment::class.java)
        val list = view<RecyclerView>("collapsing_recycler")
        until { list.childCount > 0 }
        list.getChildAt(0).performClick()
        until { true }
        tap("favSportsNextButton")
        return (list.adapter as MultipleSelectionSportAdapter).items[0].id
    }

    /** The shown views of the screen with that id name. */
    fun all(name: String, view: View? = screen?.view): List<View> = when {
        view == null || !view.isShown -> emptyList()
        view.id == activity.resources.getIdentifier(name, "id", app.packageName) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(name, view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A browser as the device has one (an app that views web links), and a client id for the sign-in: the
     * device's secrets library gives the app its own, and under the JVM it is absent; the local server takes any.
     */
    fun prepareSignIn(withBrowser: Boolean = true) {
        app(DktLoginManager::class.java).apply { init(configuration.copy(clientId = "coach")) }
        if (withBrowser) installBrowser()
    }

    /** The user signs in on the page the app opened in the browser, which sends them back to the app. */
    fun signInOnThePage() {
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started(AuthorizationManagementActivity::class.java.name)).setup()
        val page = URL(started()!!.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val back = Uri.parse(page.getHeaderField("Location"))
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, back)).resume()
        val processing = started("com.torrodex.decathlonlogin.ProcessAuthorizeActivity")!!
        Robolectric.buildActivity(Class.forName(processing.component!!.className).asSubclass(Activity::class.java), processing).setup()
    }

    companion object {
        /** Starts the local servers (for a test class's @BeforeClass, before its Application is made). */
        @JvmStatic
        fun servers() { LocalServers.start() }

        /** A browser as the device has one: an app that views web links. */
        fun installBrowser() {
            val app: Application = ApplicationProvider.getApplicationContext()
            val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
            shadowOf(app.packageManager).apply {
                installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
                addActivityIfNotPresent(browser)
                addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
                })
            }
        }

        /** Toothpick's scopes, the last main screen and the sign-in SDK's state are static and outlive a test's application. */
        fun close() {
            MainScreen.close()
            AuthStateManager.getInstance(ApplicationProvider.getApplicationContext()).replace(AuthState())
        }
    }

    /** The texts the screen shows. */
    fun texts(view: View? = screen?.view): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
