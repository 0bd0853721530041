/*
 * Derives average speed from total distance and elapsed duration. combineLatest pairs the latest
 * distance and duration results, and the pair goes through applyDurationSource. computeSpeed then
 * turns the pair into one SPEED_AVG measure. A failed result on either side, or values below
 * computeSpeed's start thresholds, yields an empty Maybe instead. State follows the distance
 * source.
 */
package com.torrodex.coach.articles.metrics6

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.clock.applyDurationSource
import io.reactivex.rxkotlin.Flowables
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import kotlin.math.max

class AverageVelocityComputedSource(
    private val durationSource: WorkerSource,
    private val distanceSource: WorkerSource
) : WorkerSource(Metric.SPEED_AVG, "AverageVelocityComputedSource") {

    init {
        onWorkCreation { Flowables.combineLatest(distanceSource.rawStates(), durationSource.rawStates())
            .applyDurationSource(durationSource)
            .map { (distanceResult, durationResult) ->
                when {
                    distanceResult.isOk() && durationResult.isOk() ->  {
                    val (totalDistance, distanceTimestamp) = distanceResult.getOrThrow()
                    val (currentDuration, durationTimestamp) =  durationResult.getOrThrow()
                    // The measure takes the later of the two timestamps, since the speed depends
                    // on both readings.
                    computeSpeed(totalDistance, currentDuration)?.let { speed ->
                        Maybe(DCMeasure(
                            speed,
                            max(distanceTimestamp, durationTimestamp),
                            metric
                        ))
                    } ?: Maybe.empty()
                }
                    else -> Maybe.empty()
                }
        } }
    }

    override val supportedKinds: List<MeasureSensor> get() = listOf(MeasureSensor.GPS)

    override val stateFlow: Flowable<ResultState> get() = distanceSource.stateFlow

    companion object {
        /**
         * Returns meters per second when distance is at least 0.01 and duration at least 3000 ms,
         * and null otherwise. For example, 50 m over 10000 ms gives 1000 × 50 / 10000 = 5.0, while
         * 50 m over 2000 ms gives null.
         */
        fun computeSpeed(distance: Number, duration: Number): Double? = when {
            // we wait at least 3 seconds and at least 1 centimeter to start displaying a value
            !(distance.toDouble() < 0.01) && !(duration.toDouble() < 3000.0) -> {
                // since our durations are in milliseconds, we multiply our distance by 1000
                // to get meters per second out of it
                (1000 * distance.toDouble()) / duration.toDouble()
            }
            else -> null
        }
    }
}
