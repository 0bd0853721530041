/*
 * Declares metric streams: a list of Metric values, one DCMeasure per metric wrapped in the
 * project's own Maybe type rather than RxJava's, and HrSensorEvent state.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable

interface MetricsSource {
    fun getMetrics(): Flowable<List<Metric>>

    fun observeMetric(metric: Metric): Flowable<Maybe<DCMeasure>>

    fun observeState(): Flowable<HrSensorEvent>
}
