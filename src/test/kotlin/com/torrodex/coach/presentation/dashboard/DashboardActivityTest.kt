package com.torrodex.coach.presentation.dashboard

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.app.Service
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.geonaute.geonaute.R
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowTextToSpeech
import toothpick.Toothpick
import java.time.Duration

/**
 * Job 37: a free session opened as the app opens it (the page's intent, the processing service it
 * starts), its countdown run, fed with GPS locations, stopped from the player, is saved with the
 * distance that the tracker measured and ends on its sum up.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /** Each test's application opens its own scopes (Toothpick's are static). */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun aFreeSessionIsRecordedSavedAndSummedUp() {
        val dashboard = openDashboard()
        run(20, 0.00003) // about 3.3 m a second
        assertTrue(texts(dashboard.window.decorView).toString(), texts(dashboard.window.decorView).any { it.trim() == "0.06" })

        // The player pauses, then offers the stop.
        dashboard.findViewById<View>(R.id.pauseButton)!!.performClick()
        step(2)
        assertEquals("PAUSED", row("select status from processing_activity")?.first)
        dashboard.findViewById<View>(R.id.stopButton)!!.performClick()
        step(2)
        val finish = dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().single()
        finish.dialog!!.findViewById<View>(R.id.dashboard_dialog_stop)!!.performClick()
        step(5)

        val (status, summary) = row("select status, summary from processing_activity")!!
        assertEquals("STOPPED", status)
        val meters = summary.split(';').associate { it.substringBefore(':') to it.substringAfter(':') }["5"]!!.toDouble()
        assertEquals(63.0, meters, 8.0)
        assertTrue(dashboard.supportFragmentManager.fragments.single() is SumUpFragment)
        assertTrue(texts(dashboard.window.decorView).toString(), "0.06 km" in texts(dashboard.window.decorView))
    }

    /** Job 39: past each kilometre, the voice coach speaks the measures through the platform's engine. */
    @Test
    fun eachKilometreTheVoiceCoachSpeaks() {
        openDashboard()
        run(25, 0.0005) // about 55 m a second
        val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList
        assertTrue(spoken.toString(), spoken.any { "distance 1 kilometer" in it })
    }

    /** Locations northwards, one a second, [degrees] of latitude apart. */
    private fun run(seconds: Int, degrees: Double) = repeat(seconds) {
        gps.simulateLocation(Location(GPS_PROVIDER).apply {
            latitude = 48.85 + it * degrees; longitude = 2.35; accuracy = 5f; altitude = 40.0
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        step(1)
    }

    /** The session as the free session's sport list opens it, started after its countdown. */
    private fun openDashboard(): DashboardActivity {
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        gps.setProviderEnabled(GPS_PROVIDER, true)
        val intent = GlobalRouterPages.Dashboard().getActivityIntent(app)!!
        // The system runs the processing service that the page started.
        val command = shadowOf(app).nextStartedService
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(command.component!!.className) as Class<Service>, command).create().startCommand(0, 1)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        // The platform's speech engine is ready.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        repeat(100) { if (row("select status from processing_activity")?.first != "STARTED") step(0.1) }
        return dashboard
    }

    private fun row(sql: String): Pair<String, String>? = app.openOrCreateDatabase("decathlon-coach.db", 0, null).rawQuery(sql, null)
        .use { if (it.moveToFirst()) it.getString(0) to (if (it.columnCount > 1) it.getString(1) else "") else null }

    /** The app's Rx threads run in real time: both clocks move together. */
    private fun step(seconds: Number) = repeat((seconds.toDouble() * 10).toInt()) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
