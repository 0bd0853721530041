/*
 * Turns a stream of location results into a running total of elevation gained or lost, emitting
 * one measure per result that arrives while the source is started. Each new location is compared
 * with the one held in lastLocation. Segments in the counted direction are added to the total, and
 * other segments repeat the last total. Results without a location yield an empty wrapper.
 * rawValues writes every non-empty published total back into lastNormalValue, the worker's reset
 * runnable clears both fields, and initWithLocations can seed the previous location before values
 * arrive.
 */
package com.torrodex.coach.device.sources.elevation.gain

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.domain.tracking.source.SourceResult
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Named
import javax.inject.Provider

open class ElevationGainComputedSource(
    @Named("location source") internal val locationSource: Source<DCLocation>,
    internal val schedulers: SchedulersWrapper,
    ascending: Boolean
) : AbstractMeasureSource(
    if (ascending) Metric.CUMUL_ELEVATION_GAIN else Metric.CUMUL_ELEVATION_LOSS,
    "ElevationSpeedComputedSource"
) {

    companion object {
        // Marks a location result that carried no location
        private const val BROKEN_ELEVATION = Int.MIN_VALUE
        /**
         * The total starts from zero and the reset runnable returns it to zero.
         */
        private const val INITIAL_GAIN = 0
    }

    /**
     * Holds the last published total. It is the fallback given to currentValueOr and the value
     * repeated when a segment runs the other way.
     */
    internal val lastNormalValue = AtomicReference<Number>(INITIAL_GAIN)
    private val lastLocation = AtomicReference<DCLocation?>(null)

    init {
        registerWorker(Provider {
            locationSource
                .values()
                .filter { currentState == SourceControlState.STARTED }
                .observeOn(schedulers.computation)
                .map {
                    // For example, previous 100 and new 112 give 12, the first location gives 0,
                    // and a result without a location gives BROKEN_ELEVATION.
                    calculateSegmentElevation(it)
                }.timestamp().map { instant ->
                    val elevationGain = instant.value()
                    val measureTime = instant.time()
                    val measure = if (elevationGain != BROKEN_ELEVATION) {
                        // Ascending with a total of 30: a segment of +12 emits 42, while a segment
                        // of -5 emits 30 unchanged.
                        if (filter(elevationGain, ascending)) {
                            val gain = currentValueOr(lastNormalValue.get()).toInt()
                            DCMeasure(gain + elevationGain, measureTime, metric)
                        } else {
                            DCMeasure(lastNormalValue.get().toInt(), measureTime, metric)
                        }
                    } else {
                        // With no measure, the wrapper is empty, and rawValues then leaves
                        // lastNormalValue as it was.
                        null
                    }
                    PrimitiveWrapper(measure)
                }
        }, Runnable {
            // Clearing lastLocation makes the first location after a reset yield a 0 segment
            // instead of a jump from an old position.
            lastNormalValue.set(INITIAL_GAIN)
            lastLocation.set(null)
        })
    }

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    override fun rawValues(): Flowable<PrimitiveWrapper<DCMeasure>> =
        super.rawValues().doOnNext {
            if (!it.isEmpty) {
                // Keeps the running sum in step with what was actually published, so the next
                // segment builds on it.
                lastNormalValue.set(it.value.value)
            }
        }

    /**
     * Readiness follows the location source directly.
     */
    override fun rawStates(): Flowable<ResultState> = locationSource.rawStates()

    override fun initWithLocations(locations: List<DCLocation>) {
        val lastLocation = locations.lastOrNull()

        // An empty list leaves any earlier previous location in place.
        lastLocation?.let {
            this.lastLocation.set(lastLocation)
        }
    }

    internal fun calculateSegmentElevation(current: SourceResult<DCLocation>): Int {
        with(current.result) {
            // getAndSet stores the new location before the difference is taken, so each location
            // is compared only with its immediate predecessor.
            return this.value?.let { newLocation ->
                lastLocation.getAndSet(newLocation)?.let { previousLocation ->
                    newLocation.elevation - previousLocation.elevation
                } ?: 0
            } ?: BROKEN_ELEVATION
        }
    }

    internal fun filter(elevationGain: Int, ascending: Boolean) =
        if (ascending) {
            // Zero passes in both directions and adds nothing to the total.
            elevationGain >= 0
        } else {
            elevationGain <= 0
        }
}
