package com.torrodex.coach.presentation.main.report

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.sport.SportFieldType
import com.torrodex.coach.domain.manual_session.SportDataConverter
import com.torrodex.coach.domain.manual_session.model.ManualSession
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment
import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment
import com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import com.torrodex.coach.presentation.main.MainActivity
import org.joda.time.LocalDateTime
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import servers.LocalServers
import toothpick.Toothpick
import java.time.Duration

/** The main screen on its Report tab, as a user reaches it, and the few steps the report tests share. */
object ReportTab {

    /** Stores a session as the manual session screen's save does (its converter, then the local store). */
    fun addManualSession(title: String, sportId: Int, km: Double, seconds: Int, at: LocalDateTime = LocalDateTime.now().minusHours(3)): String {
        val session = ManualSession(null, title, at, seconds, sportId, hashMapOf(SportFieldType.DISTANCE to km))
        return Toothpick.openScope("application scope").getInstance(SingleActivityProvider::class.java)
            .saveLocally(SportDataConverter().getActivity(session, DCActivityStatus.STOPPED)).blockingGet()
    }

    /** Signs in (AuthFlow's sign-in) and accepts the agreements, whose step loads the account (its id for the servers) and stores the user. */
    fun signIn() = AuthFlow().apply {
        prepareSignIn()
        reach(WelcomeFragment::class.java)
        tap("welcomeUniversalButton")
        reach(AccountSdkFragment::class.java)
        signInOnThePage()
        // The server keeps a user's agreements: a class's second sign-in goes on past them.
        until { screen is AgreementsFragment || screen is FavoriteSportsFragment }
        if (screen is AgreementsFragment) acceptAgreements()
        until { app(AuthGatewayApi::class.java).currentAuthData().blockingGet().isValid }
        // Read anew on each try, the main looper running between: one blocking read, made while the sign-in resets the app's caches, was left waiting.
        var guest = true
        until { app(UserProfileEntry::class.java).currentUser().subscribe({ guest = it.isGuest }, {}); !guest }
    }

    fun open(): MainActivity {
        LocalServers.start()
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.action_report
        return main
    }

    /** Runs the main looper with the app's threads in real time: for a second, or until [done] holds (at most 30 s). */
    fun idle(done: (() -> Boolean)? = null) {
        var steps = 0
        do {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (++steps < (if (done == null) 10 else 300) && done?.invoke() != true)
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString()?.trim() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The screen in front in the Report tab. */
    fun visible(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.filter { it.isVisible }.flatMap { it.childFragmentManager.fragments }.lastOrNull { it.isVisible }

    /** Waits for [text] on screen, then taps the view around it that takes taps. */
    fun tap(main: MainActivity, text: String) {
        idle { find(main.window.decorView, text) != null }
        var view = find(main.window.decorView, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "nothing to tap on \"$text\" among ${texts(main.window.decorView)}" }.performClick()
    }
}
