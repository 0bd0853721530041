package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.activity3.HeartRateMeasure
import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable
import com.torrodex.coach.domain.utils.Pair
import com.torrodex.coach.articles.zones.CardioType

/**
 * Heart rate measures per metric type for a requested cardio zone type.
 */
interface ZoneMeasuresSource {
    /**
     * Same pairing as observeZoneMeasures, exposed separately as the live variant.
     */
    fun observeZoneMeasuresLive(targetZoneType: CardioType): Flowable<Pair<Metric, HeartRateMeasure>>
    fun observeZoneMeasures(targetZoneType: CardioType): Flowable<Pair<Metric, HeartRateMeasure>>
}
