/*
 * Contract for starting milestone tracking for an activity state and for stopping it.
 */
package com.torrodex.coach.articles.milestonefeed

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState

interface MilestoneFeedController {
    fun start(state: CoachedActivityState, milestone: Int, percentage: Double)
    
    fun stop()
}
