package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.HeartRateMeasure
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.metrics.MetricType
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable

interface MetricsSource {
    fun getMetrics(): Flowable<List<MetricType>>

    fun observeMetric(metric: MetricType): Flowable<Maybe<HeartRateMeasure>>

    fun observeState(): Flowable<HrSensorEvent>
}
