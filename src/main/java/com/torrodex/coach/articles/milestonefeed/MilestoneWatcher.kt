/*
 * Contract for a stoppable source of progress values as Doubles.
 */
package com.torrodex.coach.articles.milestonefeed

import io.reactivex.Flowable

interface MilestoneWatcher {
    
    fun observeProgress(): Flowable<Double>
    
    fun stop()
}
