package com.torrodex.coach.presentation.settings

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.presentation.di.Scopes
import org.joda.time.DateTime
import servers.LocalServers
import toothpick.Toothpick
import java.time.Duration

/**
 * Test helper: the app's main activity opened as the splash opens it, on its settings tab (a tap on the tab),
 * with the main looper and the app's Rx threads moving together.
 */
object SettingsScreens {

    fun idle(steps: Int = 10) = repeat(steps) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Idles until [done] holds, 30 s at most. */
    fun until(done: () -> Boolean) = repeat(300) { if (!done()) idle(1) }

    /**
     * What the onboarding of a guest leaves stored (the guest and its measures, through the app's own gateway),
     * then the main activity as the auth flow opens it, and a tap on its settings tab.
     */
    fun openSettingsTab(): MainActivity {
        LocalServers.start()
        ShadowChoreographer.setPaused(true)
        val users = Toothpick.openScope(Scopes.APP_SCOPE).getInstance(UserGatewayApi::class.java)
        users.initGuestUser().blockingGet()
        users.initializeGuestMeasures(DCUserMeasures(DCUserMeasure(75f, DateTime.now()), DCUserMeasure(175, DateTime.now()),
            DCUserMeasure(60, DateTime.now()), DCUserMeasure(190, DateTime.now()))).blockingAwait()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, GlobalRouterPages.Main.getActivityIntent(app)).setup().get()
        idle()
        main.findViewById<View>(R.id.action_settings)!!.performClick()
        idle(20)
        return main
    }

    /** The screen on top of the visible tab. */
    fun MainActivity.screen(): Fragment =
        supportFragmentManager.fragments.last { it.isVisible }.childFragmentManager.fragments.last { it.isVisible }

    fun Activity.texts(view: View = window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the text of the string resource given (or the text shown given), as a user would: the tap reaches the first clickable view holding it. */
    fun Activity.tap(textRes: Int, shown: String? = null, steps: Int = 20) {
        val text = shown ?: getString(textRes).trim()
        val showing = { v: View -> v is TextView && v.text?.toString()?.trim() == text }
        until { find(window.decorView, showing) != null }
        var view: View? = find(window.decorView, showing) ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle(steps)
    }

    /** Steps a number picker to the value given as a key pad does, one value a key, each change reported. */
    fun NumberPicker.stepTo(target: Int) {
        requestFocus()
        while (value != target) {
            val key = if (value < target) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            repeat(5) { idle(1); computeScroll() }
        }
    }

    /**
     * Runs [block] with the JVM's exit refused (as the app's restart ends its process, which here is the tests'):
     * the exit asked for throws where it is called (what the caller wraps it in is let go), the rest of the app goes
     * on. Returns the status asked for, or null.
     */
    @Suppress("DEPRECATION")
    fun exitStatusOf(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(code: Int) { status = code; throw SecurityException("exit($code) refused") }
        })
        try { block() } catch (refused: Exception) { if (status == null) throw refused } finally { System.setSecurityManager(null) }
        return status
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
