/*
 * Turns a stream of locations into a running DISTANCE total. While the source is STARTED, each
 * location is measured against the previous one on the computation scheduler, timestamped and
 * added to the last known total. `rawValues` writes each non-empty total back as the base for the
 * next segment. `initWithActivitySummary` and `initWithLocations` seed the total and the first
 * point when a session is restored, and pausing or stopping drops the previous point so no segment
 * spans the gap.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.domain.utils.DCLocationUtils
import io.reactivex.Flowable
import toothpick.InjectConstructor
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Named

@InjectConstructor
class DistanceComputedSource(
        @param:Named("location source") private val locationSource: Source<DCLocation>,
        private val schedulers: SchedulersWrapper
) : AbstractMeasureSource(Metric.DISTANCE, "DistanceComputedSource") {

    @InjectConstructor
    class Provider(it: DistanceComputedSource) :
            DIProvider<DistanceComputedSource>(it)

    /**
     * Base total for the next segment, updated only from non-empty emitted values; it starts at
     * 0.0.
     */
    private val lastNormalValue: AtomicReference<Number> = AtomicReference(0.0)
    private val segmentPrevious: AtomicReference<DCLocation?> = AtomicReference()
    /**
     * Last restored location; the first live location takes it, and it is then cleared.
     */
    private val segmentRestored: AtomicReference<DCLocation?> = AtomicReference()

    init {
        registerWorker(javax.inject.Provider {
                locationSource.values()
                    .filter { currentState == SourceControlState.STARTED }
                    .observeOn(schedulers.computation)
                    .map { calculateSegmentDistance(it) }
                    .timestamp()
                    .map {
                        val distance = it.value() as Double
                        // A location result without a value gives the -1.0 sentinel; it becomes an
                        // empty wrapper, and the total stays unchanged.
                        val measure = if (distance == BROKEN_DISTANCE) {
                            null
                        } else {
                            // With `lastNormalValue` as the fallback, a total of 1200.0 plus a
                            // segment of 35.5 gives 1235.5.
                            val cumulatedDistance = currentValueOr(lastNormalValue.get()).toDouble() + distance
                            DCMeasure(cumulatedDistance, it.time(), metric)
                        }
                        PrimitiveWrapper(measure)
                    }
        }, {
            // The second callback resets the total and the previous point, but leaves
            // `segmentRestored` as it is.
            lastNormalValue.set(0.0)
            segmentPrevious.set(null)
        })
    }

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    override fun rawStates(): Flowable<ResultState> = locationSource.rawStates()

    override fun rawValues(): Flowable<PrimitiveWrapper<DCMeasure>> =
            super.rawValues().doOnNext {
                if (!it.isEmpty) {
                    // Only non-empty results move the base total, so a broken location never
                    // resets it.
                    lastNormalValue.set(it.value!!.value)
                }
            }


    override fun initWithActivitySummary(summary: DCMeasureBundle) {
        summary.getValueOf(metric)?.let { total ->
            lastNormalValue.set(total)
        }
    }

    override fun initWithLocations(locations: List<DCLocation>) {
        segmentRestored.set(locations.lastOrNull())
    }

    /**
     * Clearing `segmentPrevious` on PAUSED or STOPPED makes the first location after a resume
     * yield 0.0 instead of the distance covered during the pause. STARTED only logs.
     */
    override fun onStateChanged(prev: SourceControlState?, next: SourceControlState) =
          when(next) {
              SourceControlState.STOPPED,
              SourceControlState.PAUSED -> segmentPrevious.set(null)
              SourceControlState.STARTED -> {
                  val lastLocation = segmentPrevious.get() ?: segmentRestored.get()
                  log.debug("resumed or started with lastLocation = {}", lastLocation)
              }
          }

    private fun calculateSegmentDistance(source: SourceResult<DCLocation>):
            Double =
            source.result.value?.let { current ->
                segmentRestored.getAndSet(null)?.let { segmentPrevious.set(it) }
                val previous = segmentPrevious.getAndSet(current)
                // No previous point, or an identical location, gives a 0.0 segment.
                if (previous == null || previous == current) {
                    EMPTY_DISTANCE
                } else {
                    DCLocationUtils.distance(previous, current)
                }
            } ?: BROKEN_DISTANCE

    companion object {
        private const val BROKEN_DISTANCE = -1.0
        private const val EMPTY_DISTANCE = 0.0
    }
}
