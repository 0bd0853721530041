package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.activity3.HeartRateMeasure
import com.torrodex.coach.articles.metrics.MetricType
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.tracking.Pair
import com.torrodex.coach.articles.zones.CardioType

/**
 * Heart rate measures per metric type for a requested cardio zone type.
 */
interface ZoneMeasuresSource {
    /**
     * Same pairing as observeZoneMeasures, exposed separately as the live variant.
     */
    fun observeZoneMeasuresLive(targetZoneType: CardioType): i<Pair<MetricType, HeartRateMeasure>>
    fun observeZoneMeasures(targetZoneType: CardioType): i<Pair<MetricType, HeartRateMeasure>>
}
