package com.torrodex.coach.presentation.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import servers.LocalServers
import toothpick.Toothpick
import java.time.Duration

/** The main screen as the app's router opens it (local servers started), driven as a user does: waits, reads, taps. */
object MainScreen {

    private var last: ActivityController<MainActivity>? = null

    /** A new start comes after the last main screen has gone, as on a device: the app's navigation holds one at a time. */
    fun start(): MainActivity {
        LocalServers.start()
        last?.apply { get().finish(); pause().stop().destroy() }
        // Toothpick's scopes are static: a main screen left by an earlier test must not serve this one.
        Toothpick.closeScope(Scopes.Activity.MAIN)
        ShadowChoreographer.setPaused(true)
        val intent = GlobalRouterPages.Main.getActivityIntent(ApplicationProvider.getApplicationContext())!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { last = it }.setup().get().also { settle() }
    }

    /** Closes every scope the test's app opened (call it after each test). */
    fun close() {
        last = null
        Toothpick.reset()
    }

    /** Lets the main looper and the app's background threads run together for a while. */
    fun settle(tenths: Int = 10) = repeat(tenths) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Waits (at most 30 s: the full suite runs beside other JVMs) until [done] holds. */
    fun <T> await(what: () -> T?): T? {
        repeat(300) { what()?.takeUnless { it == false }?.let { return it }; settle(1) }
        return null
    }

    fun views(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** The activity's views, then those of the dialogs showing (a later one may cover the one a test looks for). */
    fun views(activity: Activity): List<View> = views(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window?.decorView?.let { d -> views(d) }.orEmpty() }

    fun texts(activity: Activity): List<String> =
        views(activity).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } }

    /** Taps the view showing [text] (or the clickable view holding it); false when no such text shows. */
    fun tap(activity: Activity, text: String): Boolean {
        val view = views(activity).firstOrNull { (it as? TextView)?.text?.toString()?.trim() == text } ?: return false
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        settle()
        return true
    }

    /** The fragments showing, innermost last. */
    fun shown(activity: FragmentActivity): List<Fragment> {
        fun of(fragments: List<Fragment>): List<Fragment> = fragments.filter { it.isVisible }.flatMap { listOf(it) + of(it.childFragmentManager.fragments) }
        return of(activity.supportFragmentManager.fragments)
    }
}
