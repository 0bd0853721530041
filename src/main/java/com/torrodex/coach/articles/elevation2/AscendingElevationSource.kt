package com.torrodex.coach.articles.elevation2

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.Source

/**
 * Wrapper on top of any "live" GPS data that computes elevation
 * delta between the current point and next one.
 *
 * The surviving deltas are the non-negative ones.
 */
class AscendingElevationSource(
    private val locationSource: Source<DCLocation>,
    schedulers: SchedulersWrapper
) : BaseElevationSource(locationSource, schedulers, true)
