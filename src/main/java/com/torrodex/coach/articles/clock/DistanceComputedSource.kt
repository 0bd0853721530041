/*
 * Turns a stream of locations into a running distance measure by adding the length of each segment
 * between consecutive locations to a stored baseline. The worker pipeline only takes results while
 * the lifecycle state is STARTED. Each result goes through calculateSegmentDistance, whose -1.0
 * sentinel becomes an empty Maybe, and the segment length is added to the baseline. That baseline
 * is written back by resultFlow, replaced by publishSummary and zeroed by resetState. The previous
 * location is cleared on pause or stop, and a location restored through onLocations is applied
 * once, when the next location arrives.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.Source
import com.torrodex.coach.articles.sensor.SourceResult
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.tracking.GeoDistance
import java.util.concurrent.atomic.AtomicReference

class DistanceComputedSource(
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper
) : WorkerSource(Metric.DISTANCE, "DistanceComputedSource") {

    /**
     * Accumulation baseline: 0.0 after reset, then the last emitted or summarised distance.
     */
    private val distanceValue = AtomicReference<Number>(0.0)
    private val lastLocation = AtomicReference<DCLocation?>(null)
    /**
     * Location restored by onLocations, held until the next incoming location consumes it.
     */
    private val pendingLocation = AtomicReference<DCLocation?>(null)

    init {
        // onDisabled calls resetState, so the next session's distance starts again from 0.0.
        setWorkerProviderAndOnDisabled(
            providerWithWorker = {
                locationSource.sourceResults()
                    .d0 { lifecycleState == SourceControlState.STARTED }
                    .observeOn(schedulers.computation)
                    .A0 { calculateSegmentDistance(source = it) }

                    //include timestamp
                    .A1()

                    //accumulate + include timestamp + branch on special case
                    .A0 {
                        val resultValue = it.b()
                        val timeStamp = it.a()
                        // The -1.0 sentinel comes only from a result with no location, so no
                        // distance is added and no measure is emitted.
                        if (resultValue == -1.0) {
                            //No location received, emit an empty result
                            Maybe<DCMeasure>(null)
                        } else {
                            // A non-null latestValue takes precedence over the stored baseline,
                            // e.g. baseline 1200.0 plus segment 35.5 gives 1235.5.
                            val accumulatedDistance = (latestValue ?: distanceValue.get()).toDouble() + resultValue
                            Maybe(DCMeasure(accumulatedDistance, timeStamp, metric))
                        }
                    }
            },
            //reset accumulation to 0.0 on disabled
            onDisabled = {
                resetState()
            }
        )
    }


    /**
     * pendingLocation is left as is, so a restored location survives a reset.
     */
    private fun resetState() {
        distanceValue.set(0.0)
        lastLocation.set(null)
    }

    /**
     * return the distance between last sent location and current location,
     * 0.0 when there is no previous location, -1.0 when the result holds no location.
     */
    private fun calculateSegmentDistance(source: SourceResult<DCLocation>): Double {
        // Returns before touching lastLocation, so an empty result does not break the chain of
        // segments.
        val newLocation = source.result ?: return -1.0
        //store pending lastLocation
        pendingLocation.getAndSet(null)?.let {
            lastLocation.set(it)
        }

        // Stores the new location and takes the previous one; with none, the first fix after a
        // start, pause or stop adds 0.0.
        val last = lastLocation.getAndSet(newLocation) ?: return 0.0
        // Equal locations skip GeoDistance and add nothing.
        return if (last != newLocation) {
            GeoDistance.distance(last, newLocation)
        } else 0.0
    }

    override fun onEnabledChanged(previous: SourceControlState?, next: SourceControlState) {
        when (next) {
            SourceControlState.STARTED -> {
                logger.debug("resumed or started with lastLocation = {}", lastLocation.get() ?: pendingLocation.get())
            }
            // Clearing lastLocation means the first location after resuming measures 0.0, so
            // movement while paused is not counted.
            SourceControlState.PAUSED -> {
                lastLocation.set(null)
            }
            SourceControlState.STOPPED -> {
                lastLocation.set(null)
            }
        }
    }

    override fun getSupportedKinds(): List<MeasureSensor> =
        listOf(MeasureSensor.GPS)

    override fun stateFlow() =
        locationSource.stateFlow()

    /**
     * The lambda given to U copies each non-empty emitted value into distanceValue, keeping the
     * baseline equal to the last published distance.
     */
    override fun resultFlow(): Flowable<Maybe<DCMeasure>> =
        super.resultFlow().U {
            if (!it.isEmpty) {
                distanceValue.set(it.value.value)
            }
        }

    override fun publishSummary(summary: DCMeasureBundle) {
        // Only a bundle that carries this metric replaces the baseline.
        summary.get(metric)?.let { distanceValue.set(it) }
    }

    override fun onLocations(locations: List<DCLocation>) {
        // Only the final location matters as the next segment's start. The list must be non-empty;
        // SourceWrapper.initLocations returns early on an empty list.
        pendingLocation.set(locations.last())
    }

    companion object
}
