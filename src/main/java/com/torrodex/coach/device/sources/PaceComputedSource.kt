/*
 * Derives pace from the injected instant velocity source. At construction it registers a worker
 * that maps each velocity result through speedToPace. It takes its raw states from that same
 * source and needs only GPS. The nested Provider wraps an instance for injection.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.Flowable
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class PaceComputedSource(
    @Named("instant velocity source")
    private val instantVelocitySource: AbstractMeasureSource
) : AbstractMeasureSource(Metric.PACE, "PaceComputedSource") {

    init {
        // Pace values are derived from the instant velocity values
        registerWorker(javax.inject.Provider {
            instantVelocitySource.values().map { result ->
                transformMeasure(result, metric) { speedToPace(it.toDouble()) }
            }
        })
    }

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    override fun rawStates(): Flowable<ResultState> = instantVelocitySource.rawStates()

    @InjectConstructor
    class Provider(it: PaceComputedSource) : DIProvider<PaceComputedSource>(it)

    companion object {
        // For a speed of 12 this returns 60 / 12 = 5.0. A speed of 0.0 does not throw, because
        // Double division gives Infinity.
        fun speedToPace(speed: Double): Double =
            60 / speed
    }
}
