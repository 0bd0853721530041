/*
 * Turns the injected location stream into elevation measures: each location result becomes a
 * DCMeasure of its elevation and time under the ELEVATION metric, mapped on the computation
 * scheduler. Readiness states are passed through from the location source, and GPS is declared
 * mandatory.
 */
package com.torrodex.coach.device.sources.elevation

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import io.reactivex.Flowable
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class ElevationComputedSource(
    @Named("location source") private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper
) : AbstractMeasureSource(Metric.ELEVATION, TAG) {

    override fun getMandatorySensors() = listOf(MeasureSensor.GPS)

    init {
        // A location result with no value maps to a PrimitiveWrapper of null rather than being
        // dropped, so every location emission yields one output.
        registerWorker {
            locationSource.values()
                .observeOn(schedulers.computation)
                .map { result -> PrimitiveWrapper(result.result.value?.let { DCMeasure(it.elevation, it.time, metric) }) }
        }
    }

    override fun rawStates(): Flowable<ResultState> = locationSource.rawStates()

    @InjectConstructor
    class Provider(it: ElevationComputedSource) : DIProvider<ElevationComputedSource>(it)

    companion object {
        private const val TAG = "ElevationComputedSource"
    }
}
