/*
 * Chains one MeasureAppender per listed metric onto a stream of SimpleMeasureBundle, in list
 * order, all built from the same MeasureProvider and period.
 */
package com.torrodex.coach.articles.coachingmeasures

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider

import com.torrodex.coach.domain.activity.processing.measure.MeasureAppender

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

class MetricsComposer(
        measureProvider: MeasureProvider,
        millisPeriod: Long,
        metrics: List<Metric>
) : FlowableTransformer<SimpleMeasureBundle, SimpleMeasureBundle> {
    /**
     * Built once in the constructor, so the same appender instances are composed into every stream
     * passed to apply().
     */
    private val appenders = metrics.map { MeasureAppender(measureProvider, it, millisPeriod) }

    override fun apply(upstream: Flowable<SimpleMeasureBundle>): Publisher<SimpleMeasureBundle> {
        // Each compose wraps the previous result, so the first metric's appender sits nearest the
        // source; an empty metrics list returns the upstream as it is.
        var upstreamBis = upstream
        appenders.forEach {
            upstreamBis = upstreamBis.compose(it)
        }
        return upstreamBis
    }

}
