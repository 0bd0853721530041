/*
 * Scales the three speed metrics between the domain and remote units by a factor of 3600, in both
 * directions. Incoming maps are divided and keep fractional values. Outgoing bundles are
 * multiplied and truncated to Int. All other metrics pass through with only an Int conversion.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.extensions.lazyLogger

internal object StdMeasureConverter {

  private val log by lazyLogger("StdMeasureConverter")

  private const val SPEED_NORMALIZE_FACTOR = 3600

  private val speedMetrics = listOf(
    Metric.SPEED_CURRENT.id,
    Metric.SPEED_AVG.id,
    Metric.SPEED_MAX.id
  )

  /**
   * Duration is 0 when the bundle lacks it, and it is removed from the measure map so it only
   * appears as the pair's key.
   */
  fun convertMeasureBundle(source: DCMeasureBundle): Pair<Long, Map<Short, Int>> {
    val duration = extractDuration(source)
    val measures = normalizeOutgoingMeasures(source)
    measures.remove(Metric.DURATION.id)
    return duration to measures
  }

  /**
   * Non-speed values are copied as given, without truncation.
   */
  fun normalizeIncomingMeasures(measures: Map<Short, Number>): Map<Short, Number> {
    val normalizedMeasures = mutableMapOf<Short, Number>()
    measures.forEach { (metricId, value) ->
      if (speedMetrics.contains(metricId)) {
        normalizedMeasures[metricId] = value.toDouble() / SPEED_NORMALIZE_FACTOR
      } else {
        normalizedMeasures[metricId] = value
      }
    }
    return normalizedMeasures
  }

  /**
   * Copies the outgoing measures into a new map; DURATION is not removed here.
   */
  fun normalizeSummary(bundle: DCMeasureBundle): Map<Short, Int> {
    val normalizedOutgoingMeasures = normalizeOutgoingMeasures(bundle)
    val summaryWithoutDuration = mutableMapOf<Short, Int>()
    normalizedOutgoingMeasures.forEach { (metricId, value) ->
      summaryWithoutDuration[metricId] = value
    }
    return summaryWithoutDuration
  }

  fun extractDuration(bundle: DCMeasureBundle): Long = bundle.getValueOf(Metric.DURATION)?.toLong() ?: 0

  /**
   * A metric id with no value is written as 0, and a speed of 2.5 becomes 9000.
   */
  private fun normalizeOutgoingMeasures(bundle: DCMeasureBundle): MutableMap<Short, Int> {
    val normalizedOutgoingMeasures = mutableMapOf<Short, Int>()
    bundle.metricIds.forEach {
      val value: Number = bundle.getValueById(it) ?: 0
      if (speedMetrics.contains(it)) {
        normalizedOutgoingMeasures[it] = (value.toDouble() * SPEED_NORMALIZE_FACTOR).toInt()
      } else {
        normalizedOutgoingMeasures[it] = value.toInt()
      }
    }
    return normalizedOutgoingMeasures
  }

}
