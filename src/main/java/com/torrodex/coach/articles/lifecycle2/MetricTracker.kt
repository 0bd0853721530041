/*
 * Contract for a metric tracker: per-metric WorkerSource lookup, which may return null, adding
 * measure markers singly or in bulk, storing location readings and returning them filtered or not,
 * and reset.
 */
package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.articles.sensor.WorkerSource

interface MetricTracker {
    fun snapshotOf(metric: Metric): WorkerSource?
    fun addMarkers(markers: List<DCMeasureBundle>)
    fun addMarker(marker: DCMeasureBundle)

    fun reset()
    fun getReadings(filtered: Boolean): Source<DCLocation>

    fun addReadings(readings: List<DCLocation>)
}
