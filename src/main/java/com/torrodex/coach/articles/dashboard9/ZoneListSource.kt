package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.metrics.MetricType
import com.torrodex.coach.articles.s21.i

/**
 * Ordered list of metric types for the zone display.
 */
interface ZoneListSource {
    fun observeZoneList(): i<List<MetricType>>
}
