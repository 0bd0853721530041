/*
 * Scales measure values between LinkData and the domain. Speed metrics are divided by
 * speedNormalizeFactor on the way in and multiplied by it on the way out, while every other metric
 * passes through unscaled. convertMeasureBundle builds one outgoing sample, moving DURATION from
 * its values into elapsedTime.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.linkdata.parser.ActivityMeasure

/**
 * Converts measures:
 * LinkData <-> Domain
 */
object LinkDataMeasureConverter {

    private val log by lazyLogger("LinkDataMeasureConverter")

    private const val speedLimit = 150
    private const val speedNormalizeFactor = 3600

    private val speedMetrics = listOf(Metric.SPEED_CURRENT.id, Metric.SPEED_AVG.id, Metric.SPEED_MAX.id)

    /**
     * Creates LinkData measure from Domain [source]
     */
    fun convertMeasureBundle(source: DCMeasureBundle): ActivityMeasure {
        return ActivityMeasure().also {
            // The values are copied first and DURATION is removed afterwards. This order keeps
            // duration only as elapsedTime.
            it.values.putAll(normalizeOutgoingMeasures(source))
            it.values.remove(Metric.DURATION.id)
            it.elapsedTime = extractDuration(source)
        }
    }

    fun normalizeIncomingMeasures(measures: Map<Short, Number>, distance: Int, duration: Int): Map<Short, Number> {
        // The copy leaves the input map untouched. Only speed metrics present in the map are
        // changed, for example 36000 becomes 10.0.
        return measures.toMutableMap().apply {
            speedMetrics.forEach { metric ->
                if (metric in measures) replace(metric) {
                    (it.toDouble() / speedNormalizeFactor)
                }
            }
        }
    }

    fun normalizeOutgoingMeasures(bundle: DCMeasureBundle): Map<Short, Int> {
        return HashMap<Short, Int>().apply {
            // A missing value counts as 0. Results are truncated to Int, so a speed of 2.5 gives
            // 9000 and 12.7 for any other metric gives 12.
            bundle.metricIds.forEach { metric ->
                val valueById = bundle.getValueById(metric) ?: 0
                val number = if (metric in speedMetrics) {
                    valueById.toDouble() * speedNormalizeFactor
                } else {
                    valueById.toDouble()
                }
                put(metric, number.toInt())
            }
        }
    }

    /**
     * Extracts pure duration from Domain
     */
    fun extractDuration(bundle: DCMeasureBundle): Int {
        return bundle.getValueOf(Metric.DURATION)?.toInt() ?: 0
    }

    /**
     * Nothing is done when the key is absent or maps to null.
     */
    private inline fun <K, V> MutableMap<K, V>.replace(key: K, crossinline transform: (V) -> V) {
        get(key)?.let { put(key, transform(it)) }
    }
}
