package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.HeartRateMeasure
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable

interface MetricsSource {
    fun getMetrics(): Flowable<List<Metric>>

    fun observeMetric(metric: Metric): Flowable<Maybe<HeartRateMeasure>>

    fun observeState(): Flowable<HrSensorEvent>
}
