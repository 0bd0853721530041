/*
 * Fixes ElevationValueComputedSource to ascending mode, so it emits only zero or positive
 * elevation changes between consecutive locations under ELEVATION_ASC; the nested Provider wraps
 * the instance for injection.
 */
package com.torrodex.coach.device.sources.elevation.altitude

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Source
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class AscendValueComputedSource(
    @Named("location source") private val locationSource: Source<DCLocation>,
    schedulers: SchedulersWrapper
) : ElevationValueComputedSource(locationSource, schedulers, ascending = true) {

    @InjectConstructor
    class Provider(it: AscendValueComputedSource) : DIProvider<AscendValueComputedSource>(it)

}
