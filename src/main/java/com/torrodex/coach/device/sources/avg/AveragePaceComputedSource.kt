/*
 * Maps every result of the injected average-velocity source into a PACE_AVG measure with
 * PaceComputedSource.speedToPace, keeping the measure's time. A result that is not ok becomes an
 * empty wrapper. The state comes straight from the velocity source, and the nested Provider wraps
 * one instance for injection.
 */
package com.torrodex.coach.device.sources.avg

import com.torrodex.coach.device.sources.PaceComputedSource
import com.torrodex.coach.device.sources.transformMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.Flowable
import javax.inject.Named
import toothpick.InjectConstructor

/**
 * Computed source of [Metric.PACE_AVG], from the average velocity.
 */
@InjectConstructor
class AveragePaceComputedSource(
    @Named("average velocity source")
    private val averageVelocitySource: AbstractMeasureSource
) : AbstractMeasureSource(Metric.PACE_AVG, "AveragePaceComputedSource") {

    init {
        // The lambda of a javax.inject.Provider runs only when get() is called, so the mapped flow
        // is built when the worker is asked for, not during init.
        registerWorker(javax.inject.Provider {
            averageVelocitySource.values().map { result ->
                transformMeasure(result, metric) { PaceComputedSource.speedToPace(it.toDouble()) }
            }
        })
    }

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    /**
     * Raw states are passed through unchanged, so this source is ok or failing exactly when the
     * velocity source is.
     */
    override fun rawStates(): Flowable<ResultState> = averageVelocitySource.rawStates()

    @InjectConstructor
    class Provider(it: AveragePaceComputedSource) : DIProvider<AveragePaceComputedSource>(it)
}
