package com.torrodex.coach.articles.milestonefeed

import com.torrodex.coach.articles.coaching2.CoachedActivityState

/**
 * In MilestoneFeed, start replaces any running feed, and stop is harmless when nothing runs.
 */
interface MilestoneFeedController {
    fun start(state: CoachedActivityState, milestone: Int, percentage: Double)
    
    fun stop()
}
