/*
 * Fixes the shared elevation computation to the descending case, so this source reports cumulative
 * elevation loss. A nested Provider wraps an injected instance for the dependency container.
 */
package com.torrodex.coach.device.sources.elevation.gain

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Source
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class ElevationNegativeGainComputedSource(
    @Named("location source") locationSource: Source<DCLocation>,
    schedulers: SchedulersWrapper
) : ElevationGainComputedSource(locationSource, schedulers, false) {

    @InjectConstructor
    class Provider(it: ElevationNegativeGainComputedSource) : DIProvider<ElevationNegativeGainComputedSource>(it)
}
