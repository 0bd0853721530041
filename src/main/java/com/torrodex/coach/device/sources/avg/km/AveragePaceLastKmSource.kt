/*
 * Converts each result of the last-kilometre average-velocity source into a PACE_AVG_LAST_KM
 * measure with PaceComputedSource.speedToPace, keeping the time. A result that is not ok gives an
 * empty wrapper. The state is taken unchanged from that velocity source, and the nested Provider
 * wraps one instance for injection.
 */
package com.torrodex.coach.device.sources.avg.km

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
 * Computed source of [Metric.PACE_AVG_LAST_KM], from the average velocity over the last kilometre.
 */
@InjectConstructor
class AveragePaceLastKmSource(
    @Named("average velocity for the last km source")
    private val averageVelocityForLastKmSource: AbstractMeasureSource
) : AbstractMeasureSource(Metric.PACE_AVG_LAST_KM, "AveragePaceLastKmSource") {

    init {
        // The Provider's lambda runs only on get(), so the mapped flow is built when the worker is
        // requested. Each get() maps the velocity source's current values() flow.
        registerWorker(javax.inject.Provider {
            averageVelocityForLastKmSource.values().map { result ->
                transformMeasure(result, metric) { PaceComputedSource.speedToPace(it.toDouble()) }
            }
        })
    }

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    /**
     * The velocity source's raw states pass through untouched, so this pace is ok, or failing,
     * exactly when that velocity is.
     */
    override fun rawStates(): Flowable<ResultState> = averageVelocityForLastKmSource.rawStates()

    @InjectConstructor
    class Provider(it: AveragePaceLastKmSource) : DIProvider<AveragePaceLastKmSource>(it)
}
