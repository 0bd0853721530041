/*
 * Turns the last-kilometre speed in metres per second into a pace with
 * PaceComputedSource.speedToPace, reusing the speed source's states.
 */
package com.torrodex.coach.articles.sessionmetrics

import com.torrodex.coach.device.sources.PaceComputedSource
import com.torrodex.coach.articles.clock.mapMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource

/**
 * Source for [Metric.PACE_AVG_LAST_KM]
 */
internal class AveragePaceLastKmSource(
    private val speedLastKmSource: WorkerSource,
) : WorkerSource(Metric.PACE_AVG_LAST_KM, "AveragePaceLastKmSource") {
    init {
        setWorkerProvider {
            speedLastKmSource.sourceResults().A0 {
                it.mapMeasure(metric) { speedMetersPerSeconds: Number ->
                    PaceComputedSource.speedToPace(speedMetersPerSeconds.toDouble())
                }
            }
        }
    }

    /**
     * Lists GPS only, while the states still come from the speed source.
     */
    override fun getSupportedKinds() = listOf(MeasureSensor.GPS)

    override fun rawStates() = speedLastKmSource.rawStates()
}
