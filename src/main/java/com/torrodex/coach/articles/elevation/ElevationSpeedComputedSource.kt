/*
 * Turns location results into a running elevation total for the gain or loss metric, depending on
 * the ascending flag. The worker provider set in init turns each location result into an integer
 * difference against lastLocation. It adds that difference to the previous total only when its
 * sign matches the direction, and otherwise repeats the previous total. onLocations can move the
 * lastLocation baseline, rawValues feeds lastElevation, and onDisabled clears both.
 */
package com.torrodex.coach.articles.elevation

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.articles.sensor.WorkerSource
import java.util.concurrent.atomic.AtomicReference

open class ElevationSpeedComputedSource(
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper,
    ascending: Boolean,
) : WorkerSource<DCMeasure>(
    if (ascending) Metric.CUMUL_ELEVATION_GAIN else Metric.CUMUL_ELEVATION_LOSS,
    "ElevationSpeedComputedSource"
) {

    /**
     * Last reported total, starting at 0. It is repeated for wrong-direction segments and used
     * when latestValue() is null.
     */
    private val lastElevation = AtomicReference<Number>(0)

    /**
     * Baseline for the next difference. When it is null, the next location yields a segment of 0
     * and becomes the baseline.
     */
    private val lastLocation = AtomicReference<DCLocation?>(null)

    override fun onLocations(locations: List<DCLocation>) {
        // An empty batch leaves the baseline unchanged; otherwise only the newest location
        // replaces it.
        val last = locations.lastOrNull() ?: return
        lastLocation.set(last)
    }

    /**
     * A zero segment passes in both directions, so a flat step re-emits the total plus 0.
     */
    private fun segmentWithinDirection(elevation: Int, ascending: Boolean): Boolean {
        return when (ascending) {
            true -> elevation >= 0
            else -> elevation <= 0
        }
    }

    override fun stateFlow(): Flowable<ResultState> {
        return locationSource.stateFlow()
    }

    // Int.MIN_VALUE marks a result without a location
    private fun segmentSimpleDiff(current: SourceResult<DCLocation>): Int {
        val currentLocation = current.result ?: return Int.MIN_VALUE
        // getAndSet makes each location the next baseline. Elevations are truncated before
        // subtracting, so 120.7 then 125.2 gives 125 - 120 = 5.
        val previousLocation = lastLocation.getAndSet(currentLocation) ?: return 0
        return currentLocation.elevation.toInt() - previousLocation.elevation.toInt()
    }

    override fun getSupportedKinds(): List<MeasureSensor> {
        return listOf(MeasureSensor.GPS)
    }

    override fun rawValues(): Flowable<Maybe<DCMeasure>> {
        return super.rawValues().U {
            if (!it.isEmpty) {
                lastElevation.set(it.value.value)
            }
        }
    }

    init {
        setWorkerProviderAndOnDisabled(
            provider = {
                locationSource.sourceResults()
                    .d0 { getLifecycleState() == SourceControlState.STARTED }
                    .observeOn(schedulers.computation)
                    .A0(::segmentSimpleDiff)
                    .A1()
                    .A0 {
                        val segment = it.b()
                        val time = it.a()
                        // With a last total of 40 in gain mode, segment 5 gives 45 and segment -3
                        // repeats lastElevation. Loss mode adds the signed segment, so -3 on 40
                        // gives 37.
                        val measure = when {
                            segment == Int.MIN_VALUE -> null
                            segmentWithinDirection(segment, ascending) -> {
                                val lastValue = latestValue() ?: lastElevation.get()
                                DCMeasure(lastValue.toInt() + segment, time, metric)
                            }
                            else -> DCMeasure(lastElevation.get().toInt(), time, metric)
                        }
                        // A result with no location wraps null instead of a measure.
                        Maybe(measure)
                    }
            },
            onDisabled = {
                lastElevation.set(0)
                lastLocation.set(null)
            }
        )
    }
}
