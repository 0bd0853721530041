/*
 * Fixes the shared elevation computation to the ascending case, so this source reports cumulative
 * elevation gain. A nested Provider wraps an injected instance for the dependency container.
 */
package com.torrodex.coach.device.sources.elevation.gain

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Source
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class ElevationPositiveGainComputedSource(
    @Named("location source") locationSource: Source<DCLocation>,
    schedulers: SchedulersWrapper
) : ElevationGainComputedSource(locationSource, schedulers, true) {

    @InjectConstructor
    class Provider(it: ElevationPositiveGainComputedSource) : DIProvider<ElevationPositiveGainComputedSource>(it)
}
