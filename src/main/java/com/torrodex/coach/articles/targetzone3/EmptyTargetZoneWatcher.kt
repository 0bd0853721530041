/*
 * A TargetZoneSource with no measurement behind it: start and stop do nothing, the zone stream
 * emits EMPTY once and completes, and the display range is empty.
 */
package com.torrodex.coach.articles.targetzone3

import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.tracking.DoubleRange
import com.torrodex.coach.articles.zones.TargetZoneValue

class EmptyTargetZoneWatcher : TargetZoneSource {
    
    override fun start() {
        // do nothing
    }

    override fun stop() {
        // do nothing
    }

    override fun observeZone(): Flowable<TargetZoneValue> {
        return Single.just(TargetZoneValue.EMPTY).toFlowable()
    }

    override val displayRange: DoubleRange
        get() = DoubleRange.EMPTY
}
