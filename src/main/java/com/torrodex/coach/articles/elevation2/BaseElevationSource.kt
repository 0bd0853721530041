/*
 * Turns a stream of GPS locations into elevation-change measures. The worker built in init
 * observes the location source's results on the computation scheduler and reduces each pair of
 * locations to the second elevation minus the first. It rounds that delta to hundredths and keeps
 * it only if its sign matches the direction flag. Kept values become DCMeasure objects tagged
 * ELEVATION_ASC or ELEVATION_DESC, while readiness state and the GPS sensor requirement come from
 * the location side.
 */
package com.torrodex.coach.articles.elevation2

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.articles.sensor.WorkerSource

/**
 * Wrapper on top of any "live" GPS data that computes elevation
 * delta between the current point and next one:
 *
 * - ascending: deltas >= 0 are kept
 * - descending: deltas <= 0 are kept
 */
open class BaseElevationSource(
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper,
    ascending: Boolean
) : WorkerSource<DCMeasure, Pair<DCLocation?, DCLocation?>>(
    if (ascending) Metric.ELEVATION_ASC else Metric.ELEVATION_DESC,
    "ElevationValueComputedSource"
) {

    /**
     * Runs during construction, and the lambda captures the ascending constructor argument, which
     * is not kept as a field.
     */
    init {
        setWorkerProvider {
            locationSource.sourceResults().observeOn(schedulers.computation)
                .k(2, 1)
                .A0 { (first, second) ->
                    elevationDelta(first.result, second.result)
                }.A1()
                .A0 { (value, timestamp) ->
                    val elevation = Math.round(value * 100) / 100.0
                    // The sentinel is tested on the raw delta but the sign on the rounded one, so
                    // a delta of -0.004 rounds to 0.0 and counts as ascending. A zero delta passes
                    // in both directions, and a dropped value still yields Maybe(null) rather than
                    // removing the element.
                    val measure = if (value != -10000.0 && checkElevation(elevation, ascending)) {
                        DCMeasure(elevation, timestamp, metric())
                    } else {
                        null
                    }
                    Maybe(measure)
                }
        }
    }

    override fun requiredSensors(): List<MeasureSensor> {
        return listOf(MeasureSensor.GPS)
    }

    override fun stateFlow(): Flowable<ResultState> {
        return locationSource.stateFlow()
    }

    private fun checkElevation(elevation: Double, ascending: Boolean): Boolean {
        return if (ascending) elevation >= 0 else elevation <= 0
    }

    companion object {

        // -10000.0 marks a pair where one of the locations is missing.
        private fun elevationDelta(first: DCLocation?, second: DCLocation?) = when (first) {
            null -> -10000.0
            else -> when (second) {
                null -> -10000.0
                else -> (second.elevation - first.elevation).toDouble()
            }
        }
    }
}
