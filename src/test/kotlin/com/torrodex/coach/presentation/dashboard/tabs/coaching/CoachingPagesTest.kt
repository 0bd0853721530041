package com.torrodex.coach.presentation.dashboard.tabs.coaching

import androidx.viewpager.widget.ViewPager
import com.geonaute.geonaute.R
import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.dashboard.DashboardSession.open
import com.torrodex.coach.presentation.dashboard.DashboardSession.run
import com.torrodex.coach.presentation.dashboard.DashboardSession.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/**
 * A coached session's coaching tab turns its pages as the session goes: its heart-rate zone first, the image
 * at 8 s, the video at 16 s, and the next section's speed zone at 30 s; above them the time left of the one-minute session counts down.
 */
@RunWith(RobolectricTestRunner::class)
class CoachingPagesTest {

    @After
    fun closeScopes() = Toothpick.reset()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @Test
    fun theCoachingTabShowsTheZoneThenTheImageThenTheVideoThenTheNextZoneAndTheTimeLeft() {
        DashboardSession.storeSimpleSession("SS-HIIT-20")
        val dashboard = open()
        val coaching = dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CoachingFragment>().single()
        val pager = coaching.requireView().findViewById<ViewPager>(R.id.pager)
        // The time left, in seconds, as "Dashboard total left: 00:00:58" shows it.
        val left = { Regex("""(\d+):(\d\d):(\d\d)""").find(texts(dashboard.findViewById(R.id.secondaryMetricView)).joinToString())
            ?.destructured?.let { (h, m, s) -> h.toInt() * 3600 + m.toInt() * 60 + s.toInt() } }
        val lefts = mutableListOf<Int>()
        val pages = mutableListOf(pager.currentItem)
        run(40, 0.00003) { if (pager.currentItem != pages.last()) pages += pager.currentItem; left()?.let(lefts::add) }
        assertEquals(listOf(CoachingPage.TARGET_ZONE, CoachingPage.IMAGE, CoachingPage.VIDEO, CoachingPage.TARGET_ZONE).map { it.pageIndex }, pages)
        assertTrue("time left: $lefts s", lefts.first() in 50..60 && lefts.last() in 1..30)
    }
}
