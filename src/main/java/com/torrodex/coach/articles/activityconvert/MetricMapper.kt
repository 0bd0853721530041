/*
 * Converts between measure bundles and Short-keyed metric maps. Speed values read from a bundle
 * are multiplied by 3600, and unscaleSpeeds divides by the same factor on the way back. Duration
 * is read on its own as a Long.
 */
package com.torrodex.coach.articles.activityconvert

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.Metric

object MetricMapper {

    private val speedMetricIds = listOf(
        Metric.SPEED_CURRENT.code,
        Metric.SPEED_AVG.code,
        Metric.SPEED_MAX.code
    )

    // Missing values read as 0.0; speed metrics are multiplied by 3600
    private fun readScaledMeasures(bundle: DCMeasureBundle): MutableMap<Short, Double> {
        return bundle.metricIds.associateWithTo(LinkedHashMap<Short, Double>()) { metricId ->
            bundle.get(metricId)?.toDouble().let { measure ->
                measure ?: 0.0
            }.run {
                if (metricId in speedMetricIds) {
                    times(3600)
                } else {
                    this
                }
            }
        }
    }

    /**
     * Duration becomes the entry's key and is taken out of the value map, so a bundle with
     * duration 12 and speed 2.5 yields 12 to {speed: 9000.0}.
     */
    fun toDatastreamEntry(source: DCMeasureBundle): Pair<Long, Map<Short, Double>> {
        val measures = readScaledMeasures(source)
        val time = getDuration(source)
        measures.remove(Metric.DURATION.code)
        return time to measures
    }

    fun getDuration(bundle: DCMeasureBundle): Long {
        // A missing duration gives 0, and fractional values are truncated.
        return bundle.get(Metric.DURATION)?.toLong() ?: 0L
    }

    fun unscaleSpeeds(measures: Map<Short, Number>): Map<Short, Number> {
        return measures.mapValues { (key, value) ->
            if (key in speedMetricIds) {
                // The divisor works out in Int arithmetic to 3600, which undoes
                // readScaledMeasures: 9000.0 becomes 2.5.
                value.toDouble() / (1000 * 3600 / 1000)
            } else {
                value
            }
        }
    }

    fun toMeasureMap(bundle: DCMeasureBundle): Map<Short, Double> {
        return readScaledMeasures(bundle).mapValues { (_, value) ->
            value
        }
    }
}
