/*
 * Computes vertical speed in km/h from consecutive locations of the injected location source. Each
 * location passes through calculateSegmentSpeed, which compares it with the previous location held
 * in lastLocation. The result is then timestamped and wrapped as a DCMeasure: descents are clamped
 * to zero, and an unknown location gives a wrapper holding null. The worker's disable callback
 * resets both references, and initWithLocations can seed lastLocation so that the first new
 * location already forms a segment.
 */
package com.torrodex.coach.device.sources.elevation.speed

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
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
import toothpick.InjectConstructor

/**
 * AscendSpeedComputedSource estimates ascend speed using elevation change over time.
 */
@InjectConstructor
class AscendSpeedComputedSource(
    @Named("location source") private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper,
) : AbstractMeasureSource(Metric.SPEED_ASC, "AscendingSpeedSource") {

    /**
     * Start point of the next segment; calculateSegmentSpeed swaps it atomically, disabling clears
     * it and initWithLocations seeds it.
     */
    private val lastLocation = AtomicReference<DCLocation?>(null)
    /**
     * Holds the speed of the latest non-empty measure seen in rawValues; it is reset to 0.0 on
     * disable.
     */
    private val lastNormalValue = AtomicReference<Number>(INITIAL_SPEED_ASC)

    init {
        log.debug("[ASC SPEED] AscendSpeedComputedSource constructed")

        // The first lambda builds the measure stream, and the second logs and resets state so that
        // a restart does not measure a segment across the pause.
        registerWorker(
            javax.inject.Provider<Flowable<PrimitiveWrapper<DCMeasure>>> {
                // Locations that arrive while the source is not STARTED are dropped before
                // calculateSegmentSpeed runs, so they never update lastLocation.
                locationSource.values()
                    .filter { currentState == SourceControlState.STARTED }
                    .observeOn(schedulers.computation)
                    .map { calculateSegmentSpeed(it) }
                    .timestamp()
                    .map { timed ->
                        val valueDiff = timed.value()
                        // The measure time comes from timestamp() on the computation scheduler,
                        // not from the location's own time.
                        val timestamp = timed.time()
                        PrimitiveWrapper<DCMeasure>(
                            when {
                                // This check must come before the negative branch, because the
                                // sentinel -10000.0 is negative and would otherwise be emitted as
                                // 0.0 instead of null.
                                valueDiff == BROKEN_VALUE -> null
                                // A descent is reported as zero, so a segment computed at -3.6
                                // km/h emits 0.0.
                                valueDiff < 0 -> DCMeasure(0.0, timestamp, metric)
                                else -> DCMeasure(
                                    valueDiff,
                                    timestamp,
                                    metric,
                                )
                            },
                        )
                    }
            },
            {
                log.warn("[ASC SPEED] registerWorker disabled")
                lastNormalValue.set(INITIAL_SPEED_ASC)
                lastLocation.set(null)
            },
        )
    }

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    override fun rawValues(): Flowable<PrimitiveWrapper<DCMeasure>> {
        return super.rawValues()
            .doOnNext { value ->
                if (!value.isEmpty) {
                    // Only non-empty wrappers update the stored speed; an empty wrapper leaves the
                    // previous value in place.
                    lastNormalValue.set(value.value!!.value)
                }
            }
    }

    override fun rawStates(): Flowable<ResultState> {
        // States are passed through unchanged from the location source.
        return locationSource.rawStates()
    }

    private fun calculateSegmentSpeed(current: SourceResult<DCLocation>): Double {
        val currentLocation = current.result.value
        return if (currentLocation != null) {
            // Stores the current location for the next call and returns the previous one in a
            // single atomic step.
            val previousLocation = lastLocation.getAndSet(currentLocation)
            if (previousLocation != null) {
                // Location times are divided by 1000, giving seconds. For example, elevation
                // 100→105 m over 5000 ms gives 5/5.0 = 1 m/s, and 1 × 3.6 = 3.6 km/h.
                val time =
                    (currentLocation.time - previousLocation.time).toDouble() / 1000.0
                // Two locations with the same time would divide by zero, so such a segment reports
                // 0.0.
                if (time == 0.0) return 0.0
                log.debug(
                    "[ASC SPEED] currentLocation.elevation = {}, previousLocation.elevation = {}, time = {}",
                    currentLocation.elevation, previousLocation.elevation, time,
                )
                (currentLocation.elevation - previousLocation.elevation) / time * KMPH_IN_MPS
            } else {
                // The first location after a reset has no segment yet; it reports 0.0 but is
                // already stored as the next start point.
                0.0
            }
        } else {
            BROKEN_VALUE
        }
    }

    override fun initWithLocations(locations: List<DCLocation>) {
        // An empty list leaves lastLocation unchanged.
        locations.lastOrNull()?.let { lastLocation.set(it) }
    }

    companion object {
        /**
         * Returned when the current location is unknown; no measure is emitted for it.
         */
        private const val BROKEN_VALUE = -10_000.0

        /**
         * Constant value used to get a speed in Km/h instead of m/s
         */
        private const val KMPH_IN_MPS = 3.6

        /**
         * Starting value for ascend speed before real update is available.
         */
        private const val INITIAL_SPEED_ASC = 0.0
    }

    /**
     * Toothpick provider wrapping the [AscendSpeedComputedSource] instance.
     */
    @InjectConstructor
    class Provider(it: AscendSpeedComputedSource) :
        DIProvider<AscendSpeedComputedSource>(it)
}
