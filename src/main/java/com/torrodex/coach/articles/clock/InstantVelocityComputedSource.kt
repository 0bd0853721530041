/*
 * Turns a location stream into a smoothed current-speed measure. Each location is compared with
 * the previous one to compute speed from distance over time, and the GPS-reported speed is the
 * fallback. The chosen value goes through a smoother and is stamped with the emission time. The
 * previous-location reference and the smoother are created inside workerProvider, so each worker
 * run starts with no history. Readiness is taken straight from the location source.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.pace.SpeedSmoother
import io.reactivex.Observable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.Source
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.tracking.GeoDistance
import java.util.concurrent.atomic.AtomicReference

class InstantVelocityComputedSource(
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper,
) : WorkerSource(Metric.SPEED_CURRENT, name) {

    override fun getSupportedKinds(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    override fun stateFlow(): Observable<ResultState> = locationSource.stateFlow()

    init {
        workerProvider = {
            val previousLocationRef = AtomicReference<DCLocation?>(null)
            val speedSmoother = SpeedSmoother()
            locationSource.sourceResults()
                .observeOn(schedulers.computation)
                .map {
                    it.mapOrDefault(1000.0) { current ->
                        val previousLocation = previousLocationRef.getAndSet(current)
                        // This is null for the first location, because there is no previous one
                        // yet.
                        val mathSpeed by lazy {
                            previousLocation?.let { calculateSpeed(it, current) }
                        }
                        val gpsSpeed by lazy { current.speed.toDouble() }
                        // Order of preference: math speed inside the legal range, then GPS speed
                        // inside the range, then math speed outside the range, then GPS speed.
                        val actualSpeed =
                            mathSpeed.takeIfLegalSpeed()
                                ?: gpsSpeed.takeIfLegalSpeed()
                                ?: mathSpeed
                                ?: gpsSpeed
                                ?: run {
                                    logger.warn("Math speed and GPS speed are broken, return 'no speed'")
                                    return@mapOrDefault 1000.0
                                }
                        // The smoother takes the location time as a Long along with the chosen raw
                        // speed, and its result becomes the emitted value.
                        speedSmoother.update(current.time.toLong(), actualSpeed)
                    }
                }
                .timestamp()
                // 1000.0 stands for 'no speed' and yields an empty measure
                .map { timed ->
                    Maybe.of(
                        timed.value().takeIf { it != 1000.0 }?.let {
                            DCMeasure(it, timed.time(), metric)
                        }
                    )
                }
        }
    }


    /**
     * Returns null for null input or for a value outside LEGAL_SPEED_RANGE, so the elvis chain
     * moves to the next candidate.
     */
    private fun <T : Number> T?.takeIfLegalSpeed(): T? =
        if (this == null || this.toDouble() !in LEGAL_SPEED_RANGE) null else this

    companion object {
        /**
         * The lower bound is 1.6 / 3.6, about 0.444, and the upper bound is 149.0. Both ends are
         * inclusive.
         */
        private val LEGAL_SPEED_RANGE = (1.6 / 3.6)..149.0
        const val name = "InstantVelocityComputedSource"

        private fun calculateSpeed(previous: DCLocation, current: DCLocation): Double? {
            // Times are divided by 1000 to get seconds. Two locations 2000 apart with a distance
            // of 10 give a speed of 5.
            val deltaTime = ((current.time.toLong() - previous.time.toLong()) / 1000.0)
            val speed = GeoDistance.distance(previous, current) / deltaTime
            // Equal timestamps make deltaTime zero, which gives an infinite or NaN speed.
            // Returning null then lets the GPS speed be chosen.
            return speed.takeIf { it.isFinite() && !it.isNaN() }
        }
    }
}
