/*
 * Derives average pace from the average-velocity source. Each raw result goes through mapMeasure,
 * which passes its value through PaceComputedSource.speedToPace and labels it with PACE_AVG. State
 * is taken directly from the velocity source's stateFlow.
 */
package com.torrodex.coach.articles.metrics6

import com.torrodex.coach.device.sources.PaceComputedSource
import com.torrodex.coach.articles.clock.mapMeasure
import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource

internal class AveragePaceComputedSource(
    private val averageVelocitySource: WorkerSource
) : WorkerSource(Metric.PACE_AVG, "AveragePaceComputedSource") {
    init {
        onWorkCreation { averageVelocitySource.rawStates().map { result ->
            result.mapMeasure(metric) { PaceComputedSource.speedToPace(it.toDouble()) }
        } }
    }

    override val supportedKinds: List<MeasureSensor> get() = listOf(MeasureSensor.GPS)

    override val stateFlow: Flowable<ResultState> get() = averageVelocitySource.stateFlow
}
