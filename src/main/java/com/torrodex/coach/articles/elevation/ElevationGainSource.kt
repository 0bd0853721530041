/*
 * Elevation source fixed to ascending mode, so it totals only non-negative segments under
 * CUMUL_ELEVATION_GAIN.
 */
package com.torrodex.coach.articles.elevation

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Source

class ElevationGainSource(locationSource: Source<DCLocation>, schedulers: SchedulersWrapper) :
    ElevationSpeedComputedSource(locationSource, schedulers, true)
