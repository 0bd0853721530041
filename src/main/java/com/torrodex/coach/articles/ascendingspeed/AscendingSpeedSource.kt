/*
 * Turns a stream of location results into ascending-speed measures, which are the change in
 * elevation per second multiplied by 3.6. In the init block the location results are kept only
 * while the lifecycle is STARTED, moved to the computation scheduler and passed to
 * computeSpeedFor, which returns either a speed or a marker value; the later map turns that into a
 * Maybe of DCMeasure. computeSpeedFor and onLocations share lastLocation, resultFlow records the
 * last emitted value in lastSpeed, and the disable callback clears both.
 */
package com.torrodex.coach.articles.ascendingspeed

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.articles.sensor.WorkerSource
import java.util.concurrent.atomic.AtomicReference

class AscendingSpeedSource(
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper
) : WorkerSource(
    Metric.SPEED_ASC,
    "AscendingSpeedSource"
) {

    companion object {
        private const val KMPH_IN_MPS = 3.6
    }

    /**
     * Holds the value of the latest non-empty measure passed on by resultFlow; it is reset to 0.0
     * when the worker is disabled.
     */
    private val lastSpeed = AtomicReference<Number>(0.0)
    /**
     * Holds the location used as the previous point for the next speed; null until the first
     * location arrives or again after a disable.
     */
    private val lastLocation = AtomicReference<DCLocation?>(null)

    init {
        logger.debug("[ASC SPEED] AscendSpeedComputedSource constructed")
        setWorkerProviderAndOnDisabled(
            providerBlock = {
                locationSource
                    .sourceResults()
                    .filter { lifecycleState == SourceControlState.STARTED }
                    .observeOn(schedulers.computation)
                    .map { computeSpeedFor(it) }
                    .A1()
                    .map {
                        // The cast assumes the value is the Double produced by computeSpeedFor.
                        val speed = it.value() as Double
                        val time = it.time()
                        Maybe(
                            when {
                                // The no-location marker gives an empty Maybe instead of a
                                // measure.
                                speed == -10_000.0 -> null
                                // A descent gives a negative speed, which is emitted as 0.0 so
                                // that only climbing is reported.
                                speed < 0.0        -> DCMeasure(0.0, time, metric)
                                else -> DCMeasure(
                                    metric = metric,
                                    value = speed,
                                    time = time
                                )
                            }
                        )
                    }
            },
            onDisabled = {
                logger.warn("[ASC SPEED] registerWorker disabled")
                lastSpeed.set(0.0)
                lastLocation.set(null)
            }
        )
    }

    override val supportedKinds: List<MeasureSensor>
        get() = listOf(MeasureSensor.GPS)

    override fun stateFlow(): Flowable<ResultState> = locationSource.stateFlow()

    override fun resultFlow(): Flowable<Maybe<DCMeasure>> =
        super.resultFlow().U {
            // Empty results leave the stored speed unchanged.
            if (!it.isEmpty) {
                lastSpeed.set(it.value.value)
            }
        }

    // -10_000.0 marks a result without location, 0.0 the first location
    private fun computeSpeedFor(current: SourceResult<DCLocation>): Double {
        val currentLocation = current.result ?: return -10_000.0
        // getAndSet stores the current location and returns the old one in a single step; when
        // there was none, this is the first point and 0.0 is returned.
        val (previous, previousTime) = lastLocation.getAndSet(currentLocation)?.let { it to it.time } ?: return 0.0
        val (current, currentTime) = currentLocation to currentLocation.time
        // Times are treated as milliseconds, so a gap of 5000 gives 5.0 seconds.
        val timeinSeconds = (currentTime - previousTime) / 1000.0
        // Equal timestamps would divide by zero, so they yield 0.0.
        if (timeinSeconds == 0.0) return 0.0
        logger.debug("[ASC SPEED] currentLocation.elevation = {}, previousLocation.elevation = {}, time = {}", current.elevation, previous.elevation, timeinSeconds)
        // Example: a climb from 100 to 110 over 5 s gives 10 / 5 = 2 per second, and 2 * 3.6 =
        // 7.2.
        return (current.elevation - previous.elevation) / timeinSeconds * KMPH_IN_MPS
    }

    override fun onLocations(locations: List<DCLocation>) {
        // Seeds the previous point with the last location of the batch; an empty list returns
        // early and leaves lastLocation as it was.
        lastLocation.set(locations.lastOrNull() ?: return)
    }
}
