/*
 * Publishes average speed, computed from the latest distance and the elapsed duration. The worker
 * combines both sources' latest results, paces them with the duration source's seconds, and maps
 * each pair to either a speed measure or an empty wrapper. averageSpeed computes the value and
 * returns null below its thresholds, which the worker also turns into an empty wrapper. States
 * follow the distance source, and GPS is the only mandatory sensor.
 */
package com.torrodex.coach.device.sources.avg

import com.torrodex.coach.device.sources.syncWithSeconds
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import toothpick.InjectConstructor
import javax.inject.Named
import kotlin.math.max

@InjectConstructor
class AverageVelocityComputedSource(
    @Named("duration source") private val durationSource: AbstractMeasureSource,
    @Named("distance source") private val distanceSource: AbstractMeasureSource
) : AbstractMeasureSource(
    Metric.SPEED_AVG,
    "AverageVelocityComputedSource"
) {

    init {
        registerWorker(
            javax.inject.Provider {
                // combineLatest emits only after both sources have produced a value, then re-emits
                // whenever either one changes.
                Flowables.combineLatest(distanceSource.values(), durationSource.values())
                    .syncWithSeconds(durationSource)
                    .map { (distanceResult, durationResult) ->
                        if (distanceResult.isOk && durationResult.isOk) {
                            val distanceMeasure = distanceResult.extractIfOk()
                            val durationMeasure = durationResult.extractIfOk()
                            val distance = distanceMeasure.value
                            val distanceTime = distanceMeasure.time
                            val duration = durationMeasure.value
                            val durationTime = durationMeasure.time
                            val speed = averageSpeed(distance, duration)
                            if (speed != null) {
                                // The measure is stamped with the later of the two input times, so
                                // it is never older than either input.
                                PrimitiveWrapper(
                                    DCMeasure(
                                        speed,
                                        max(distanceTime, durationTime),
                                        this.metric
                                    )
                                )
                            } else PrimitiveWrapper.empty<DCMeasure>()
                        } else {
                            PrimitiveWrapper.empty<DCMeasure>()
                        }
                    }
            }
        )
    }

    override fun getMandatorySensors(): List<MeasureSensor> {
        return listOf(MeasureSensor.GPS)
    }

    /**
     * Reports the distance source's states as this source's own.
     */
    override fun rawStates(): Flowable<ResultState> {
        return distanceSource.rawStates()
    }

    companion object {
        /**
         * Distances below this threshold, or durations below IGNORED_DURATION, produce no speed.
         */
        const val IGNORED_DISTANCE = 0.01
        const val IGNORED_DURATION = 3000

        /**
         * @return null when the distance or the duration is too small to give a meaningful speed
         */
        fun averageSpeed(distance: Number, duration: Number): Double? {
            // Example: a distance of 0.005 fails the first check and returns null. A distance of
            // 1.2 with a duration of 600000 passes both checks and gives 1000 * 1.2 / 600000 =
            // 0.002.
            if (distance.toDouble() < IGNORED_DISTANCE ||
                duration.toDouble() < IGNORED_DURATION
            ) {
                return null
            }
            return 1000 *
                distance.toDouble() /
                duration.toDouble()
        }
    }

    @InjectConstructor
    class Provider(it: AverageVelocityComputedSource) : DIProvider<AverageVelocityComputedSource>(it)

}
