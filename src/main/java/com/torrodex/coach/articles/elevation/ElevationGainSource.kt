package com.torrodex.coach.articles.elevation

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Source

/**
 * Passes ascending = true, so only segments of 0 or more change the total.
 */
class ElevationGainSource(locationSource: Source<Location2>, schedulers: SchedulersWrapper) :
    ElevationSpeedComputedSource(locationSource, schedulers, true)
