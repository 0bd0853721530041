/*
 * Adds one metric's value to each bundle passing through a reactive stream, but only when the
 * provider's measure lies close enough in time to that bundle. The transformer pairs upstream
 * bundles with the (metric, measure) pairs in measures, which is built once at construction. For
 * each bundle, isValidMeasure decides whether a single-value bundle for the metric is merged in or
 * the bundle passes on unchanged.
 */
package com.torrodex.coach.articles.coachingmeasures

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import com.torrodex.coach.articles.support.lazyLogger
import org.reactivestreams.Publisher
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

class MeasureAppender(measureProvider: MeasureProvider, metric: Metric, private val periodMillis: Long)
    : FlowableTransformer<SimpleMeasureBundle, SimpleMeasureBundle> {

    /**
     * The identity hash in the logger name tells separate appender instances apart in the logs.
     */
    private val logger by lazyLogger("MeasureAppender(${System.identityHashCode(this)})")

    // Pair(metric, measure)
    private val measures = measureProvider.observeMeasuresRaw2(metric, false)
            .A0 { metric to it.value }
            .b1(Pair(metric, null))

    override fun apply(upstream: Flowable<SimpleMeasureBundle>)
            : Publisher<SimpleMeasureBundle> {
        // A null measure in the pair, such as the Pair(metric, null) given to b1, makes
        // isValidMeasure reject the bundle, so the bundle passes through as it is.
        return upstream.H1(measures) { bundle, (metric, measure) ->
            if (isValidMeasure(bundle, metric, measure, periodMillis, logger)) {
                bundle.merge(SimpleMeasureBundle.single(metric.code, extractValue(measure)))
            } else {
                bundle
            }
        }
    }

    companion object MeasureHelpers {
        private fun extractValue(measure: DCMeasure?): Number {
            // A missing measure, or one with no metric, contributes 0.
            if (measure == null) return 0
            return when (measure.metric) {
                null -> 0
                // DURATION values are treated as milliseconds and truncated to whole seconds, so
                // 90500 becomes 90.
                Metric.DURATION -> TimeUnit.MILLISECONDS.toSeconds(measure.value.toLong())
                else -> measure.value
            }
        }

        /**
         * The main idea here is to bind incoming [DCMeasureBundle] to [DCMeasure] only
         * when their time diff is below [periodMillis].
         */
        private fun isValidMeasure(bundle: DCMeasureBundle, metric: Metric, measure: DCMeasure?, periodMillis: Long, log: Logger): Boolean {
            // Bundles with a zero or negative time are never merged.
            if (bundle.time <= 0) {
                log.debug("{} skipped cause bundle with invalid time", metric)
                return false
            }
            if (measure == null) {
                log.debug("{} skipped cause source in invalid state", metric)
                return false
            }
            // The gap is symmetric, so newer and older measures count alike. With periodMillis
            // 1000, a 999 ms gap merges, while a gap of exactly 1000 ms is skipped.
            val diff = Math.abs(bundle.time - measure.time)
            return if (diff >= periodMillis) {
                log.debug("{} skipped cause diff {}ms is too big", metric, diff)
                false
            } else {
                true
            }
        }
    }
}
