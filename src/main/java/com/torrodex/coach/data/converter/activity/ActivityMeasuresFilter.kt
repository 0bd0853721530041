/*
 * Produces filtered copies of activities for export and import without changing the activity
 * passed in. On export it strips summary metrics flagged by MetricPriority, and also elevation
 * metrics for activities with no server id that are not manual. It then drops zero summary values,
 * removes elevation-illegal metrics from every measure bundle and fills in an average heart rate
 * when the summary has none. Import only strips the summary-illegal metrics. Both paths rebuild
 * bundles through process, which returns null when nothing is kept, so callers substitute an empty
 * bundle or drop the entry.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.converter.SimpleActivityConverter
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.simple.SimpleActivity
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.domain.tracking.MetricPriority

import toothpick.InjectConstructor

@InjectConstructor
class ActivityMeasuresFilter {

    fun filterExportActivity(activity: DCActivity): DCActivity {
        // Only these activities also lose summary elevation metrics; activities with a server id,
        // and manual ones, keep them.
        val isDeviceActivity = !activity.hasServerId() && !activity.isManual
        val exportedActivity = SimpleActivityConverter.fullCopyOf(activity)

        exportedActivity.summary = exportedActivity.summary
                ?.let { filterSummarySpecificMetricsOfBundle(it, isDeviceActivity) }
                ?.excludeZeroes()
                ?: SimpleMeasureBundle.empty()

        val filteredMeasures = mutableListOf<DCMeasureBundle>()
        // A bundle left with no metrics comes back null and is dropped, so the list can shrink,
        // and hasMeasures then reflects the filtered list.
        exportedActivity.measuresList.mapNotNullTo(filteredMeasures) { measureBundle ->
            measureBundle.exclude(MetricPriority.SUMMARY_ELEVATION_ILLEGAL)
        }
        exportedActivity.measuresList = filteredMeasures
        exportedActivity.setHasMeasures(filteredMeasures.any())

        normalizeHrAverageData(exportedActivity)

        return exportedActivity
    }

    fun filterImportActivity(activity: DCActivity): DCActivity {
        val importedActivity = SimpleActivityConverter.fullCopyOf(activity)
        importedActivity.summary = importedActivity.summary
                ?.let { filterSummarySpecificMetricsOfBundle(it, false) }
                ?: SimpleMeasureBundle.empty()
        return importedActivity
    }

    private fun filterSummarySpecificMetricsOfBundle(bundle: DCMeasureBundle, cutElevations: Boolean) =
            if (!cutElevations) bundle.exclude(MetricPriority.SUMMARY_ILLEGAL)
            else bundle.exclude(MetricPriority.SUMMARY_ILLEGAL + MetricPriority.SUMMARY_ELEVATION_ILLEGAL)

    private fun DCMeasureBundle.excludeZeroes() : DCMeasureBundle? {
        return process { map, metric, value ->
            if (value.toDouble() != 0.0) map[metric.id] = value
        }
    }

    private fun DCMeasureBundle.exclude(illegalMetrics: List<Metric>) : DCMeasureBundle? {
        return process { map, metric, value ->
            if (metric !in illegalMetrics) map[metric.id] = value
        }
    }

    /**
     * The callback decides per metric whether its value goes into the new map; metrics with no
     * value are skipped before it runs, and the original time is kept.
     */
    private fun DCMeasureBundle.process(processEach: (MutableMap<Short, Number>, Metric, Number)->Unit)
            : DCMeasureBundle? {
        val map = mutableMapOf<Short, Number>()
        for (metric in metrics) {
            getValueOf(metric)?.let { value ->
                processEach(map, metric, value)
            }
        }
        return when {
            map.isEmpty() -> null
            else -> SimpleMeasureBundle(time, map)
        }
    }

    private fun normalizeHrAverageData(activity: SimpleActivity): SimpleActivity {
        if (activity.summary.containsMetric(Metric.HEART_RATE_AVG)) {
            return activity
        }

        val hasHrData = activity.measuresList.any { it.containsMetric(Metric.HEART_RATE_CURRENT) }
        if (hasHrData) {
            // Only readings held as Int are counted; for example 120, 130 and 140 give 130, and
            // toInt cuts off any fractional part of the average.
            val averageHr = activity.measuresList.mapNotNull { it.getValueOf(Metric.HEART_RATE_CURRENT) as? Int }
                    .average().toInt()

            // The computed average comes first and the summary's own metrics are appended after
            // it, keeping the summary's time.
            activity.summary = SimpleMeasureBundle.ofValue(Metric.HEART_RATE_AVG.id, averageHr, activity.summary.time)
                    .concatWithMeasuresFrom(activity.summary)
        }

        return activity
    }

}
