/*
 * Derives an elevation metric from location updates instead of reading a sensor of its own. Its
 * worker stream moves the location source's results onto the computation scheduler and turns each
 * one into an altitude measure. Its state flow mirrors the location source.
 */
package com.torrodex.coach.articles.computed

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.linkdata.parser.Location
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.Source
import com.torrodex.coach.articles.sensor.WorkerSource

class ElevationComputedSource(
    private val locationSource: Source<Location>,
    private val schedulers: SchedulersWrapper,
) : WorkerSource(Metric.ELEVATION, "ElevationComputedSource") {
    /**
     * No state is tracked here; whatever the location source reports is reported as this source's
     * state.
     */
    override val stateFlow: Flowable<ResultState>
        get() = locationSource.stateFlow
    override val supportedKinds: List<MeasureSensor>
        get() = listOf(MeasureSensor.GPS)

    /**
     * Because the stream is built inside a lambda, it is created each time the provider is
     * invoked, not when the object is constructed.
     */
    init {
        // Altitude is carried in a DCMeasure, stamped with the location's time and this
        // source's metric.
        this.workerProvider = {
            locationSource.sourceResults.observeOn(schedulers.computation).map { result ->
                Maybe(result.result)
                    .map { location -> DCMeasure(location.altitude, location.time, metric) }
            }
        }
    }
}
