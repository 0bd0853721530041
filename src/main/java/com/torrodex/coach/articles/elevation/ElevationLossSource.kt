/*
 * Elevation source fixed to descending mode, so it reports CUMUL_ELEVATION_LOSS and applies only
 * non-positive segments.
 */
package com.torrodex.coach.articles.elevation

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Source

class ElevationLossSource(locationSource: Source<DCLocation>, schedulers: SchedulersWrapper) :
    ElevationSpeedComputedSource(locationSource, schedulers, false)
