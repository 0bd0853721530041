package com.torrodex.coach.presentation.debug

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.device.fs.DeviceFileSystem
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.DeveloperDebugScreenPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import java.io.File
import java.time.Duration

/**
 * The developer screens that the settings open in hack mode: the options, a track folder and a file
 * mailed or read line by line, the push token screen; and the log days, one of which is mailed as a zip.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperDebugActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Runs both clocks for a while, or until [done] holds (30 s at most). */
    private fun settle(done: (() -> Boolean)? = null) =
        repeat(if (done == null) 10 else 600) { if (done?.invoke() != true) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) } }
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun texts(a: Activity) = views(a.window.decorView).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString().trim() }
    private fun row(a: Activity, text: String) = generateSequence(views(a.window.decorView).first { it is TextView && it.isShown && it.text.toString().trim() == text }) { it.parent as? View }
        .first { it.hasOnClickListeners() }
    private fun click(a: Activity, text: String) = settle { text in texts(a) }.let { row(a, text).performClick() }.also { settle() }
    private fun mailed(a: Activity): Intent {
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun developerScreensShowReadAndMailFiles() {
        val fs = DeviceFileSystem(app)
        File(fs.getDirectory(Type.GPX), "run.gpx").writeText("<gpx>\n<trk>\n</gpx>")

        // the system's app chooser, as on a device
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })

        val screen = Robolectric.buildActivity(DeveloperDebugActivity::class.java, GlobalRouterPages.Developer.getActivityIntent(app)).setup().get().also { settle { app.getString(R.string.Developer_Options_Push_title) in texts(it) } }
        assertTrue(texts(screen).toString(), texts(screen).contains(app.getString(R.string.Developer_Options_Push_title)))

        // a GPX track: a tap mails it, a long press reads it
        click(screen, app.getString(R.string.Developer_Options_Gpx_title))
        click(screen, "run.gpx")
        assertTrue(mailed(screen).getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("/GPX/run.gpx"))
        row(screen, "run.gpx").performLongClick(); settle { texts(screen).containsAll(listOf("GPX:run.gpx", "<gpx>")) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("GPX:run.gpx", "<gpx>")))
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.content).adapter?.itemCount)

        // the push tokens (the Batch one and the messaging service's), as the options' Push row opens them
        val router = Toothpick.openScope("application scope").getInstance(NavigationManager::class.java).getRouter(DeveloperDebugScreenPages)
        router.navigateTo(DeveloperDebugScreenPages.Push).also { settle { screen.findViewById<RecyclerView>(R.id.sdkInformationRecycler)?.adapter?.itemCount == 2 } }
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.sdkInformationRecycler).adapter?.itemCount)

        // the log days that the app writes, as the options open them in debug builds
        router.navigateTo(DeveloperDebugScreenPages.Log).also { settle { screen.findViewById<RecyclerView>(R.id.logRecycler)?.childCount == 1 } }
        val days = screen.findViewById<RecyclerView>(R.id.logRecycler)
        assertEquals(1, days.adapter!!.itemCount)
        days.getChildAt(0).performClick().also { settle { shadowOf(screen).peekNextStartedActivity() != null } }
        val send = mailed(screen)
        assertEquals("DecatCoach V2 Android - LOG", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith(".zip"))
    }
}
