package com.torrodex.coach.articles.milestonefeed

import com.torrodex.coach.articles.s21.Flowable

/**
 * MilestoneFeed stops the previous watcher on every start and on stop.
 */
interface MilestoneWatcher {
    
    fun observeProgress(): Flowable<Double>
    
    fun stop()
}
