/*
 * Removes metrics from a full copy of an activity so that only the ones its sport allows remain,
 * with one path for export and one for import. Both paths send the summary and each per-measure
 * bundle through exclude, which rebuilds bundles via process and yields null once nothing
 * survives. Only export also drops summary-illegal metrics, summary elevation for new local
 * activities and zero values, then back-fills the average heart rate. Indoor sports lose segments
 * and their location and lap flags.
 */
package com.torrodex.coach.data.converter.activity

import com.torrodex.coach.data.converter.activity.metrics.AllowedMetricsProvider
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.converter.SimpleActivityConverter
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.simple.SimpleActivity
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.tracking.MetricPriority
import javax.inject.Inject

class ActivitySanitizer @Inject constructor(
    private val allowedMetricsProvider: AllowedMetricsProvider
) {
    fun filterExportSportSpecific(activity: DCActivity, sport: DCSport): DCActivity {
        // Activities with a server id or marked manual keep their summary elevation; only other
        // activities have it cut below.
        val isImported = activity.hasServerId() || activity.isManual()
        return SimpleActivityConverter.fullCopyOf(activity).apply {

            // Each step returns null when no metric is left, which short-circuits the chain to an
            // empty summary rather than a null one.
            summary = summary
                ?.let { filterSportSpecificMetricsOfBundle(it, sport) }
                ?.let { filterSummarySpecificMetricsOfBundle(it, !isImported) }
                ?.let { excludeZeroes(it) }
                ?: SimpleMeasureBundle.empty()

            // Measures emptied by filtering are dropped, and elevation-illegal metrics are removed
            // from every measure whether imported or not.
            measuresList = measuresList
                .mapNotNull { bundle ->
                    bundle
                        .let { filterSportSpecificMetricsOfBundle(it, sport) }
                        ?.let { exclude(it, MetricPriority.SUMMARY_ELEVATION_ILLEGAL) }
                }

            // Set after filtering so the flag reflects the measures that survived, not the
            // original ones.
            setHasMeasures(measuresList.isNotEmpty())

            if (sport.isIndoor) {
                setSegmentList(emptyList())
                setHasLocations(false)
                setHasProductLap(false)
            }

            // Runs last so the average is taken over the already filtered measures.
            normalizeHrAverageData(this)
        }
    }

    // Fills in the average heart rate from the per-measure values when the summary lacks it.
    private fun normalizeHrAverageData(activity: SimpleActivity) = activity.apply {
        // An existing summary average always wins; nothing is recomputed.
        if (!activity.summary.containsMetric(Metric.HEART_RATE_AVG)) {
            val firstWithHeartRate =
                activity.measuresList.firstOrNull { it.containsMetric(Metric.HEART_RATE_CURRENT) }
            if (firstWithHeartRate != null) {
                val values =
                    activity.measuresList.mapNotNull { it.getValueOf(Metric.HEART_RATE_CURRENT) as? Int }
                // Only Int readings count, and the mean is truncated: 120, 130 and 141 average
                // 130.33, stored as 130.
                val avg = values.average().toInt()
                val heartRateAvgBundle = SimpleMeasureBundle.ofValue(
                    Metric.HEART_RATE_AVG.id,
                    avg,
                    activity.summary.time
                )
                // The new average bundle is merged with the existing summary metrics and reuses
                // the summary's time.
                activity.summary = heartRateAvgBundle.concatWithMeasuresFrom(activity.summary)
            }
        }
    }

    /**
     * Same as export except that summary elevation is always kept, zero values stay, measures get
     * only the sport filter and no heart rate average is derived.
     */
    fun filterImportSportSpecific(activity: DCActivity, sport: DCSport): DCActivity {
        return SimpleActivityConverter.fullCopyOf(activity).apply {
            summary = summary
                ?.let { filterSportSpecificMetricsOfBundle(it, sport) }
                ?.let { filterSummarySpecificMetricsOfBundle(it, false) }
                ?: SimpleMeasureBundle.empty()
            measuresList = measuresList.mapNotNull { bundle ->
                bundle.let { filterSportSpecificMetricsOfBundle(it, sport) }
            }

            setHasMeasures(measuresList.isNotEmpty())

            if (sport.isIndoor) {
                setSegmentList(emptyList())
                setHasLocations(false)
                setHasProductLap(false)
            }
        }
    }

    private fun filterSportSpecificMetricsOfBundle(
        bundle: DCMeasureBundle,
        sport: DCSport
    ): DCMeasureBundle? {
        val allowedMetrics = allowedMetricsProvider.getSportAllowedMetrics(sport)
        // Every Metric not allowed for the sport, so the provider's list is turned into an
        // exclusion list on each call.
        val illegalMetricsForSport = Metric.values().filter { it !in allowedMetrics }
        return exclude(bundle, illegalMetricsForSport)
    }

    @Suppress("SameParameterValue")
    private fun filterSummarySpecificMetricsOfBundle(
        bundle: DCMeasureBundle,
        cutElevations: Boolean
    ) = if (cutElevations) {
        exclude(bundle, MetricPriority.SUMMARY_ILLEGAL + MetricPriority.SUMMARY_ELEVATION_ILLEGAL)
    } else {
        exclude(bundle, MetricPriority.SUMMARY_ILLEGAL)
    }

    private fun excludeZeroes(bundle: DCMeasureBundle) = process(bundle) { dest, metric, value ->
        if (value.toDouble() != 0.0) {
            dest[metric.id] = value
        }
    }

    private fun exclude(bundle: DCMeasureBundle, illegalMetrics: List<Metric>) =
        process(bundle) { dest, metric, value ->
            if (metric !in illegalMetrics) {
                dest[metric.id] = value
            }
        }

    /**
     * Copies each non-null value into a new map keyed by metric id through processEach, keeps the
     * bundle's time, and returns null rather than an empty bundle when nothing was kept.
     */
    private fun process(
        bundle: DCMeasureBundle,
        processEach: (MutableMap<Short, Number>, Metric, Number) -> Unit
    ): DCMeasureBundle? {
        val processedValues = HashMap<Short, Number>()
        bundle.metrics.forEach { metric ->
            val value = bundle.getValueOf(metric)

            if (value != null) {
                processEach(processedValues, metric, value)
            }
        }

        return if (processedValues.isEmpty()) {
            null
        } else {
            SimpleMeasureBundle(bundle.time, processedValues)
        }
    }
}
