package com.torrodex.coach.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import servers.LocalServers
import java.io.File
import java.time.Duration

/**
 * The README's start command (build/start.sh): Robolectric creates the manifest's Application, then this
 * starts the MAIN/LAUNCHER activity, runs the main looper, follows the activities that the app starts, and
 * prints the one showing with the texts on its screen; a PNG of it goes to target/start.png. The app's
 * servers are the local stand-ins (stubs/servers), started before the Application.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        /** The servers come first, so the clients that the Application builds point at them. */
        @BeforeClass
        @JvmStatic
        fun servers() = println("servers: ${LocalServers.start().url}")
    }

    @Test
    fun start() {
        // Frames run only as the looper's clock moves, as on a device: a splash kept on screen redraws each frame.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var showing: Activity? = null
        val seconds = System.getProperty("start.seconds", "5").toLong()
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            showing = Robolectric.buildActivity(type, intent).setup().get()
            // The app's background threads (Rx timers, I/O) run in real time: let both clocks move together.
            repeat(seconds.toInt() * 10) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            intent = shadowOf(showing).nextStartedActivity
        }
        val activity = showing!!
        println("showing: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val png = File(System.getProperty("start.png", "target/start.png"))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${png.absolutePath}")
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
