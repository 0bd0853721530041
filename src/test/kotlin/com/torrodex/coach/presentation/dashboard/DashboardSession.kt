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
import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.gateways.ProgramGatewayApi
import com.torrodex.coach.domain.interactors.SimpleSessionOverviewInteractor
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

/** A free session as the user records it: the host (GPS, speech engine, service start) played by Robolectric. */
object DashboardSession {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /** The session as the free session's sport list opens it, started after its countdown ([started]). */
    fun open(started: Boolean = true): DashboardActivity {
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
        repeat(if (started) 300 else 30) { if (row("select status from processing_activity")?.first != "STARTED") step(0.1) }
        return dashboard
    }

    /** What the simple session's page does at its start button ([id] from the catalogue): it stores the session for the dashboard. */
    fun storeSimpleSession(id: String) {
        servers.LocalServers.start()
        val scope = toothpick.Toothpick.openScope("application scope")
        val session = scope.getInstance(SimpleSessionOverviewInteractor::class.java).getSession(id).blockingGet()
        scope.getInstance(CoachedActivityLoader::class.java).loadActivity(StoredCoachedActivity(session.modelId, null, session.brand,
            session.otherContent.postSessionMessage, ActivityType.SIMPLE_SESSION, session.coach, session.otherContent.articles.map { it.adviceUid }, session.states)).blockingAwait()
    }

    /** What the program session's page does at its start button: it stores the session [sessionId] of the program [programId] for the dashboard. */
    fun storeProgramSession(programId: String, sessionId: String) {
        val scope = toothpick.Toothpick.openScope("application scope")
        val program = scope.getInstance(ProgramGatewayApi::class.java).getProgram(programId).blockingGet()
        val session = program.sessions.single { it.id == sessionId }
        scope.getInstance(CoachedActivityLoader::class.java).loadActivity(StoredCoachedActivity(session.id, program.id, program.brand,
            session.otherContent.postSessionMessage, ActivityType.PROGRAM_SESSION, program.coach, session.otherContent.articles.map { it.adviceUid }, session.states)).blockingAwait()
    }

    /** Locations northwards, one a second, [degrees] of latitude apart; [each] after each second. */
    fun run(seconds: Int, degrees: Double, each: () -> Unit = {}) = repeat(seconds) {
        gps.simulateLocation(Location(GPS_PROVIDER).apply {
            latitude = 48.85 + it * degrees; longitude = 2.35; accuracy = 5f; altitude = 40.0
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        step(1)
        each()
    }

    /** Pause, stop, then the finish dialog's button [choice]. */
    fun finish(dashboard: DashboardActivity, choice: Int) {
        dashboard.findViewById<View>(com.geonaute.geonaute.R.id.pauseButton)!!.performClick()
        step(2)
        dashboard.findViewById<View>(com.geonaute.geonaute.R.id.stopButton)!!.performClick()
        step(2)
        val dialog = dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().single()
        dialog.dialog!!.findViewById<View>(choice)!!.performClick()
        step(5)
    }

    fun row(sql: String): Pair<String, String>? = app.openOrCreateDatabase("decathlon-coach.db", 0, null).use { db ->
        db.rawQuery(sql, null).use { if (it.moveToFirst()) it.getString(0) to (if (it.columnCount > 1) it.getString(1) else "") else null }
    }

    /** Steps until [done] holds, 30 s at most. */
    fun until(done: () -> Boolean) = repeat(300) { if (!done()) step(0.1) }

    /** The app's Rx threads run in real time: both clocks move together. */
    fun step(seconds: Number) = repeat((seconds.toDouble() * 10).toInt()) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
