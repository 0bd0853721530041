/*
 * Fixes ElevationValueComputedSource to descending mode, so it emits only zero or negative
 * elevation changes between consecutive locations under ELEVATION_DESC; the nested Provider wraps
 * the instance for injection.
 */
package com.torrodex.coach.device.sources.elevation.altitude

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import io.reactivex.Flowable
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class DescendValueComputedSource(
    @Named("location source") private val locationSource: Source<DCLocation>,
    schedulers: SchedulersWrapper
) : ElevationValueComputedSource(locationSource, schedulers, ascending = false) {

    /**
     * Repeats the parent's pass-through of the location source's states.
     */
    override fun rawStates(): Flowable<ResultState> = locationSource.rawStates()

    @InjectConstructor
    class Provider(it: DescendValueComputedSource) : DIProvider<DescendValueComputedSource>(it)

}
