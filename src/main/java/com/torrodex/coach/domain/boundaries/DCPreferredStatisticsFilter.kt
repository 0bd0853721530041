/*
 * Holds the selected statistics sport and optional metric, streams them as a metric-sport pair,
 * and clears them asynchronously.
 */
package com.torrodex.coach.domain.boundaries

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric

import io.reactivex.Completable
import io.reactivex.Flowable

interface DCPreferredStatisticsFilter {

    var statisticsSport: Int
    var statisticsMetric: StatisticsMetric?


    fun observeStatisticsFilter(): Flowable<Pair<StatisticsMetric, Int>>

    fun clear(): Completable

}
