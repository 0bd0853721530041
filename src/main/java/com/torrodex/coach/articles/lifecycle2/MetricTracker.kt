package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.articles.activity3.ActivitySummary
import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.articles.sensor.WorkerSource

interface MetricTracker {
    /**
     * The result is nullable, so callers must handle a metric that has no WorkerSource.
     */
    fun snapshotOf(metric: Metric): WorkerSource?
    fun addMarkers(markers: List<ActivitySummary>)
    fun addMarker(marker: ActivitySummary)

    fun reset()
    fun getReadings(filtered: Boolean): Source<Location2>

    fun addReadings(readings: List<Location2>)
}
