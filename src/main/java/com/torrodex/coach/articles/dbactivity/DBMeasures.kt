/*
 * Stores one timestamped bundle of metric values for an activity, keyed by short metric codes. The
 * Metric-based lookups delegate to the code-based ones, and a copy constructor turns any
 * DCMeasureBundle into this form.
 */
package com.torrodex.coach.articles.dbactivity

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.tracking.a0
import java.util.Objects

class DBMeasures() : DCMeasureBundle {
    lateinit var cActivityId: String
    var cTime: Long = 0L
    /**
     * Keys are metric codes, matched against Metric.code.
     */
    var metrics: HashMap<Short, Number>? = null

    override fun getTime(): Long = cTime

    /**
     * A null map and an empty map both count as having no metrics.
     */
    override fun hasMetrics(): Boolean = metrics?.isNotEmpty() == true

    /**
     * Codes with no Metric are skipped, so this can be shorter than getMetricIds.
     */
    override fun getMetricTypes(): List<Metric> =
        getMetricIds().mapNotNull { Metric.findById(it) }

    override fun getMetricIds(): List<Short> = metrics?.keys?.toList() ?: listOf()

    // Both metric maps must be present and equal to each other
    override operator fun equals(other: Any?) =
        when {
            other !is DBMeasures -> false
            else -> cActivityId == other.cActivityId &&
                    cTime == other.cTime &&
                    metrics != null && metrics == other.metrics &&
                    other.metrics != null && other.metrics == metrics
        }

    override fun hashCode() = Objects.hash(cActivityId, cTime, metrics)

    /**
     * Null when the metric has no value; otherwise the metric and its value are passed to a0.c.
     */
    override fun metricWithValue(metric: Metric): a0<Metric, Number>? =
        metricValue(metric)?.let { a0.c(metric, it) }

    override fun metricValue(metricId: Short): Number? = metrics?.get(metricId)

    override fun hasMetric(metricId: Short): Boolean = metrics != null && metrics!!.containsKey(metricId)

    override fun metricValue(metric: Metric): Number? = metricValue(metric.code)

    override fun hasMetric(metric: Metric): Boolean = hasMetric(metric.code)

    constructor(activityId: String, copy: DCMeasureBundle) : this() {
        this.cActivityId = activityId
        cTime = copy.time
        // Only ids whose value is non-null are copied, so the map may end up smaller than the
        // source's id list; after this constructor it is never null, though it can be empty.
        metrics = hashMapOf<Short, Number>().apply {
            copy.metricIds.forEach { id ->
                copy.metricValue(id)?.also { value -> this.put(id, value) }
            }
        }
    }

    companion object
}
