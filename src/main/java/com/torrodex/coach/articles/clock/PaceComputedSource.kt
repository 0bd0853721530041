/*
 * Turns each speed from the instant velocity source into a PACE measure using 60 divided by the
 * speed.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource

class PaceComputedSource(private val instantVelocitySource: WorkerSource) :
    WorkerSource(Metric.PACE, "PaceComputedSource") {

    override val stateFlow: Flowable<ResultState>
        get() = instantVelocitySource.stateFlow

    override val supportedKinds = listOf(MeasureSensor.GPS)

    init {
        setWorkerProvider {
            instantVelocitySource.sourceResults().map {
                it.map(metric) { speed -> toPace(speed.toDouble()) }
            }
        }
    }

    companion object {
        /**
         * For example, a speed of 4.0 gives 15.0; a speed of 0.0 gives Infinity under Double
         * division.
         */
        fun toPace(speed: Double) = 60 / speed
    }
}
