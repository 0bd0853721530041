package com.torrodex.coach.domain.entities.simple

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.utils.Pair

/**
 * Measures by metric id, taken at one time (-1 when the bundle has none of its own).
 */
class SimpleMeasureBundle @JvmOverloads constructor(
    private val time: Long,
    private val values: Map<Short, Number> = emptyMap()
) : DCMeasureBundle {

    override fun getTime(): Long = time

    override fun containsMetric(metric: Metric): Boolean = containsMetricId(metric.id)

    override fun containsMetricId(id: Short): Boolean = values.containsKey(id)

    override fun getValueById(metricId: Short): Number? = values[metricId]

    override fun getValueOf(metric: Metric): Number? = getValueById(metric.id)

    override fun getAsPairOf(metric: Metric): Pair<Metric, Number>? = getValueOf(metric)?.let { Pair.of(metric, it) }

    override fun getMetricIds(): List<Short> = values.keys.toList()

    /**
     * Ids that name no known metric are left out.
     */
    override fun getMetrics(): List<Metric> = values.keys.mapNotNull { Metric.findById(it) }

    override fun hasMeasures(): Boolean = values.isNotEmpty()

    /**
     * This bundle's measures with [other]'s added over them; the time is [other]'s unless it has
     * none.
     */
    fun concatWithMeasuresFrom(other: DCMeasureBundle): SimpleMeasureBundle =
        SimpleMeasureBundle(
            if (other.time == NO_TIME) time else other.time,
            values + other.metricIds.associateWith { other.getValueById(it) }
        )

    override fun equals(other: Any?): Boolean =
        other is SimpleMeasureBundle && time == other.time && values == other.values

    override fun hashCode(): Int = 31 * time.hashCode() + values.hashCode()

    override fun toString(): String = "MeasureBundle [time=$time] $values"

    companion object {
        const val NO_TIME = -1L

        @JvmStatic
        @JvmOverloads
        fun ofValues(values: Map<Short, Number>, time: Long = NO_TIME) = SimpleMeasureBundle(time, HashMap(values))

        @JvmStatic
        @JvmOverloads
        fun ofValue(metricId: Short, value: Number, time: Long = NO_TIME) = SimpleMeasureBundle(time, hashMapOf(metricId to value))

        @JvmStatic
        fun empty() = SimpleMeasureBundle(NO_TIME)
    }
}
