/*
 * Opens `LandscapeActivity` with the intent that a page builds, then checks which fragment it
 * hosts: the statistics with a sensor-landscape orientation request, or the full-screen video
 * whose player holds the given URL. The private `open` polls for a single resumed fragment and
 * returns it, or null. Toothpick scopes are reset after each test.
 */
package com.torrodex.coach.presentation.landscape

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.geonaute.geonaute.R
import com.google.android.exoplayer2.ui.PlayerView
import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment
import com.torrodex.coach.presentation.main.statistics.StatisticsFragment
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import servers.LocalServers
import toothpick.Toothpick
import java.time.Duration

/**
 * The landscape activity opens on the screen its page names, the statistics (from the
 * statistics tab) or a coaching video in full screen (from a session's page).
 */
@RunWith(RobolectricTestRunner::class)
class LandscapeActivityTest {

    /**
     * Toothpick scopes are static, so without this reset a later test would reuse this one's
     * scopes.
     */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun theStatisticsOpenInLandscape() {
        val statistics = open(GlobalRouterPages.Landscape.statistics())
        assertTrue(statistics is StatisticsFragment)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, statistics!!.requireActivity().requestedOrientation)
    }

    @Test
    fun aCoachingVideoPlaysInFullScreen() {
        // The URL points at the local servers; the test checks only that the player received it.
        val url = "${LocalServers.start().url}/video.mp4"
        val video = open(GlobalRouterPages.Landscape.video(url))
        assertTrue(video is FullscreenVideoFragment)
        val player = video!!.requireView().findViewById<PlayerView>(R.id.coachingPlayerView)!!.player!!
        // The player's current media item must carry exactly the URL passed in the page.
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    private fun open(page: DCNavigation.ScreenActivity): Fragment? {
        // Frames then run only when the test advances the main looper below.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(LandscapeActivity::class.java, page.getActivityIntent(app)).setup().get()
        // At most 300 rounds, each a 100 ms real sleep plus 100 ms of looper time, so about 30 s
        // of each.
        repeat(300) {
            // `return@repeat` ends only this round; once resumed, the remaining rounds skip the
            // sleep and the idle and cost almost nothing.
            if (activity.supportFragmentManager.fragments.singleOrNull()?.isResumed == true) return@repeat
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Null when the activity holds no fragment or more than one.
        return activity.supportFragmentManager.fragments.singleOrNull()
    }
}
