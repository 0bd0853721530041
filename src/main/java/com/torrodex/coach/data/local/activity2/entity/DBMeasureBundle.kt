/*
 * Stores one timestamped set of metric values for an activity as a Room row, keyed by metric id.
 * The copy constructor takes a snapshot of another bundle into cMeasures. Every lookup, count and
 * metric list then reads that map, and a null map is treated as having no measures.
 */
package com.torrodex.coach.data.local.activity2.entity

import androidx.room.ColumnInfo
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.utils.Pair
import java.util.Objects

class DBMeasureBundle: DCMeasureBundle {

    companion object {
        internal const val TABLE = "processing_measures"
    }

    object Column {
        internal const val ACTIVITY_ID = "activity_id"
        internal const val TIME = "timestamp"
        internal const val MEASURES = "measures"
    }

    @ColumnInfo(name = Column.ACTIVITY_ID)
    lateinit var cActivityId: String

    @ColumnInfo(name = Column.TIME)
    var cTime: Long = 0

    @ColumnInfo(name = Column.MEASURES)
    var cMeasures: HashMap<Short, Number>? = null

    constructor() : super()

    /**
     * Copies only metrics whose value is non-null, so a metric in copy that has a null value is
     * left out here and containsMetricId returns false for it.
     */
    constructor(activityId: String, copy: DCMeasureBundle) {
        cActivityId = activityId
        cTime = copy.time
        val map = HashMap<Short, Number>()
        copy.metricIds.forEach {
            copy.getValueById(it)?.let { measure ->
                map[it] = measure
            }
        }
        cMeasures = map
    }

    override fun getTime() = cTime

    override fun containsMetric(metric: Metric) = containsMetricId(metric.id)
    override fun containsMetricId(id: Short) = cMeasures?.containsKey(id) ?: false
    override fun getValueById(metricId: Short) = cMeasures?.get(metricId)
    /**
     * Returns null, not a pair holding a null value, when the metric has no stored value.
     */
    override fun getAsPairOf(metric: Metric): Pair<Metric, Number?>? =
        getValueOf(metric)?.let {
            Pair.of(metric, it)
        }

    override fun getValueOf(metric: Metric) = getValueById(metric.id)

    override fun getMetricIds() = cMeasures?.keys?.toList() ?: listOf()
    /**
     * Drops ids that Metric.findById cannot resolve, so this list can be shorter than
     * getMetricIds.
     */
    override fun getMetrics() = metricIds.mapNotNull { Metric.findById(it) }

    override fun hasMeasures() = cMeasures?.isNotEmpty() ?: false

    override fun equals(other: Any?): Boolean {
        return if(other is DBMeasureBundle)
            // Two rows with null maps never compare equal, even when their id and time match.
            cActivityId == other.cActivityId && cTime == other.cTime && cMeasures != null && cMeasures == other.cMeasures

        else
            super.equals(other)
    }

    override fun hashCode() = Objects.hash(cActivityId, cTime, cMeasures)
}
