package com.torrodex.coach.presentation.dashboard

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.geonaute.geonaute.R
import com.torrodex.coach.presentation.DCApplication
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.chroma.ChromaFragment
import com.torrodex.coach.presentation.dashboard.DashboardSession.finish
import com.torrodex.coach.presentation.dashboard.DashboardSession.open
import com.torrodex.coach.presentation.dashboard.DashboardSession.row
import com.torrodex.coach.presentation.dashboard.DashboardSession.run
import com.torrodex.coach.presentation.dashboard.DashboardSession.texts
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/**
 * A free session opened as the app opens it (the page's intent, the processing service it
 * starts), its countdown run, fed with GPS locations, paused and stopped from the player, is saved
 * with the distance that the tracker measured and ends on its sum up; deleted, it is gone;
 * interrupted, it is offered for recovery on the next start; stopped under ten seconds, it is too fast to save.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    /** Each test's application opens its own scopes (Toothpick's are static). */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun aFreeSessionIsRecordedSavedAndSummedUp() {
        val dashboard = open()
        run(20, 0.00003) // about 3.3 m a second
        // The live distance (km) and pace (min/km; the steps come every 1.1 s or so).
        val live = texts(dashboard.window.decorView)
        assertTrue(live.toString(), "0.06" in live && live.any { Regex("[4-7]'[0-5]\\d″").matches(it) })

        finish(dashboard, R.id.dashboard_dialog_stop)
        // Under load the sum up may come later than the finish's steps: wait for it.
        DashboardSession.until { dashboard.supportFragmentManager.fragments.singleOrNull() is SumUpFragment }

        val (status, summary) = row("select status, summary from processing_activity")!!
        assertEquals("STOPPED", status)
        val meters = summary.split(';').associate { it.substringBefore(':') to it.substringAfter(':') }["5"]!!.toDouble()
        assertEquals(63.0, meters, 8.0)
        assertTrue(dashboard.supportFragmentManager.fragments.toString() + texts(dashboard.window.decorView), dashboard.supportFragmentManager.fragments.single() is SumUpFragment)
        assertTrue(texts(dashboard.window.decorView).toString(), "0.06 km" in texts(dashboard.window.decorView))
    }

    @Test
    fun aSessionInterruptedWhilePausedIsResumedOnTheNextStart() {
        open().findViewById<View>(R.id.pauseButton)!!.performClick()
        DashboardSession.step(2)
        // The process ends with the session paused; the app starts again and reopens the dashboard.
        Toothpick.reset()
        ApplicationProvider.getApplicationContext<DCApplication>().onCreate()
        val dashboard = open(started = false)
        val dialogs = { dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<CommonDialog>() }
        DashboardSession.until { dialogs().isNotEmpty() }
        dialogs().single().dialog!!.findViewById<View>(R.id.common_dialog_positive)!!.performClick()
        DashboardSession.until { row("select status from processing_activity")?.first == "STARTED" }
        assertEquals("STARTED", row("select status from processing_activity")?.first)
    }

    @Test
    fun aStopUnderTenSecondsIsTooFastToSaveAndTheSessionResumes() {
        val dashboard = open()
        finish(dashboard, R.id.dashboard_dialog_stop)
        val chroma = { dashboard.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ChromaFragment>().singleOrNull()?.view }
        DashboardSession.until { chroma() != null }

        assertTrue(texts(chroma()!!).toString(), dashboard.getString(R.string.Common_Alert_Dialog_Activity_Too_fast_title).trim() in texts(chroma()!!))
        // the pause is stored on the tracker's thread, which may come after the screen under load
        DashboardSession.until { row("select status from processing_activity")?.first == "PAUSED" }
        assertEquals("PAUSED", row("select status from processing_activity")?.first)
        chroma()!!.findViewById<View>(R.id.chromaMainButton)!!.performClick()
        DashboardSession.until { row("select status from processing_activity")?.first == "STARTED" }
        assertEquals("STARTED", row("select status from processing_activity")?.first)
    }

    @Test
    fun aDeletedSessionIsGoneAndTheDashboardCloses() {
        val dashboard = open()
        finish(dashboard, R.id.dashboard_dialog_delete)
        DashboardSession.until { dashboard.isFinishing && row("select status from processing_activity where status != 'CANCELLED'") == null }

        assertNull(row("select status from processing_activity where status != 'CANCELLED'"))
        assertTrue(dashboard.isFinishing)
    }
}
