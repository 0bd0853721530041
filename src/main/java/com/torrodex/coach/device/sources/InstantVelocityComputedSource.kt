/*
 * Turns a stream of locations into current-speed measures. Each location is paired with the one
 * before it, and two speeds are compared: distance over time, and the speed the location itself
 * reports. One of them is picked and fed through a SpeedCalculator. VELOCITY_STUB marks "no speed"
 * inside the pipeline and becomes an empty wrapper before emission.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.filters.SpeedCalculator
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.utils.DCLocationUtils

import io.reactivex.Flowable

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Named

import toothpick.InjectConstructor

/**
 *
 * Never emit infinity (1000)
 *
 */
@InjectConstructor
class InstantVelocityComputedSource(
    @Named("location source")
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper
) : AbstractMeasureSource(Metric.SPEED_CURRENT, "InstantVelocityComputedSource") {

    companion object {
        private const val VELOCITY_STUB = 1000.0
        private const val MIN_VALUE      = 0.4444444444444445
        private const val MAX_VALUE      = 150.0
        /**
         * Closed range from MIN_VALUE up to 149.0, so 149.5 or exactly 150 counts as out of range.
         */
        private val      LEGAL_SPEED_RANGE = MIN_VALUE..MAX_VALUE - 1

        /**
         * Return m/s
         */
        fun getSpeedForPoints(previous: DCLocation, current: DCLocation): Double? {
            // Timestamps are in milliseconds, so 5000 ms apart with 50 m between gives 10 m/s.
            // Equal timestamps divide by zero, giving infinity or NaN, and that yields null.
            val timeS = (current.time - previous.time) / 1000.0
            val speed = DCLocationUtils.distance(previous, current) / timeS
            return if (speed.isInfinite() || speed.isNaN()) null else speed
        }
    }

    init {
        registerWorker {

            // Created inside the worker, so each worker run starts without a previous point.
            // getAndSet stores the current location and returns the older one, so the first
            // location gets no computed speed.
            val previousPos = AtomicReference<DCLocation?>(null)
            val speedCalculator = SpeedCalculator()

            locationSource.values()
                    .observeOn(schedulers.computation)
                    .map { result ->
                        transformLocation(result, VELOCITY_STUB) { current ->
                            val old = previousPos.getAndSet(current)

                            // Lazy, so the reported speed is read only when the computed one fails
                            // the range check. Order: in-range computed, in-range reported, raw
                            // computed, raw reported. Example: computed 200 and reported 12 gives
                            // 12.
                            val mathSpeed        = lazy { old?.let { getSpeedForPoints(old, current) } }
                            val gpsSpeed         = lazy { current.speed.toDouble() }

                            // Prefer in-range values, then fall back to raw ones
                            val finalSpeed: Double? = mathSpeed.value.validateSpeedRange()
                                    ?: gpsSpeed.value.validateSpeedRange()
                                    ?: mathSpeed.value
                                    ?: gpsSpeed.value

                            when (finalSpeed) {
                                null -> {
                                    log.warn("Math speed and GPS speed are broken, return 'no speed'")
                                    VELOCITY_STUB
                                }
                                else -> speedCalculator.add(
                                        current.time,
                                        finalSpeed
                                )
                            }
                        }
                    }
                    .timestamp()
                    .map {
                        // Any value equal to VELOCITY_STUB is emitted as an empty wrapper. The
                        // measure time comes from timestamp(), not from the location.
                        PrimitiveWrapper.of(it.value().takeIf { value -> value != VELOCITY_STUB }
                                ?.let { value -> DCMeasure(value, it.time(), metric) })
                    }
        }
    }

    /**
     * Null stays null. Otherwise the value's double form must fall inside LEGAL_SPEED_RANGE, or
     * the result is null.
     */
    private fun <T : Number?> T?.validateSpeedRange(): T? {
        if (this == null) return null
        return when (toDouble()) {
            in LEGAL_SPEED_RANGE -> this
            else -> null
        }
    }

    /**
     * States are taken unchanged from the location source.
     */
    override fun rawStates(): Flowable<ResultState> = locationSource.rawStates()

    override fun getMandatorySensors() = listOf(MeasureSensor.GPS)

    @InjectConstructor
    class Provider(instance: InstantVelocityComputedSource) : DIProvider<InstantVelocityComputedSource>(instance)
}
