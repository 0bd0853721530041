package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.HeartRateMeasure
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.metrics.MetricType
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.s21.i

interface MetricsSource {
    fun getMetrics(): i<List<MetricType>>

    fun observeMetric(metric: MetricType): i<Maybe<HeartRateMeasure>>

    fun observeState(): i<HrSensorEvent>
}
