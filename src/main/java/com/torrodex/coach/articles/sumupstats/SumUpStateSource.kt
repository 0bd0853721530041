package com.torrodex.coach.articles.sumupstats

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.presentation.main.report.SumUpStatsState

interface SumUpStateSource {
    fun getLaps(provider: () -> Flowable<List<Location2>>): Flowable<List<Location2>>

    fun setDuration(duration: Int)

    fun getZone(): Flowable<HeartRateZone>

    fun setRange(range: Int)
    fun setMetric(metric: Metric)

    fun getState(): SumUpStatsState
    fun getRangeSubject(): Flowable<Maybe<Int>>

    /**
     * Each default is applied only when it is non-null and no value of that kind is held yet, so
     * values set earlier are never overwritten.
     */
    fun initDefaults(metric: Metric?, integer: Int?)
    fun getDuration(): Flowable<Int>
    fun getHistogram(): Flowable<IntArray>
    fun getMetric(): Flowable<Metric>

    fun setZone(zone: HeartRateZone)
    fun setHistogram(histogram: IntArray)

}
