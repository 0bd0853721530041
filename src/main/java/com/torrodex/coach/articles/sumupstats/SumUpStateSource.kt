/*
 * Declares the state holder for summary stats: setters and streams for duration, histogram,
 * heart-rate zone, range and metric, plus a snapshot through getState.
 */
package com.torrodex.coach.articles.sumupstats

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.presentation.main.report.SumUpStatsState

interface SumUpStateSource {
    /**
     * provider builds the laps stream; SumUpStateProvider calls it only once and reuses the
     * result.
     */
    fun getLaps(provider: () -> Flowable<List<DCLocation>>): Flowable<List<DCLocation>>

    fun setDuration(duration: Int)

    fun getZone(): Flowable<HeartRateZone>

    fun setRange(range: Int)
    fun setMetric(metric: Metric)

    fun getState(): SumUpStatsState
    fun getRangeSubject(): Flowable<Maybe<Int>>

    /**
     * Either argument may be null to leave that value alone.
     */
    fun initDefaults(metric: Metric?, integer: Int?)
    fun getDuration(): Flowable<Int>
    fun getHistogram(): Flowable<IntArray>
    fun getMetric(): Flowable<Metric>

    fun setZone(zone: HeartRateZone)
    fun setHistogram(histogram: IntArray)

}
