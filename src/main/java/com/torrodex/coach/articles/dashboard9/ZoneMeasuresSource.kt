/*
 * Streams pairs of Metric and DCMeasure for a requested CardioType. It offers two methods, a live
 * variant and a plain variant, which share the same signature.
 */
package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable
import com.torrodex.coach.domain.utils.Pair
import com.torrodex.coach.articles.zones.CardioType

interface ZoneMeasuresSource {
    fun observeZoneMeasuresLive(targetZoneType: CardioType): Flowable<Pair<Metric, DCMeasure>>
    fun observeZoneMeasures(targetZoneType: CardioType): Flowable<Pair<Metric, DCMeasure>>
}
