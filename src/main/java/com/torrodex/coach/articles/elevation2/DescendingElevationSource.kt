package com.torrodex.coach.articles.elevation2

import com.torrodex.coach.domain.entities.DCLocation
import io.reactivex.Flowable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.Source

/**
 * Wrapper on top of any "live" GPS data that computes elevation
 * delta between the current point and next one.
 *
 * The surviving deltas are the non-positive ones.
 */
class DescendingElevationSource(
    private val locationSource: Source<DCLocation>,
    schedulers: SchedulersWrapper
) : BaseElevationSource(locationSource, schedulers, false) {

    /**
     * Same result as the inherited stateFlow(): state is taken straight from the wrapped location
     * source.
     */
    override fun stateFlow(): Flowable<ResultState> = locationSource.stateFlow()
}
