/*
 * Produces elapsed-time measures without any sensor by running a 33 ms interval timer, growing the
 * duration by one step per tick and stamping each value with its emission time.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlin.math.min
import toothpick.InjectConstructor

/**
 * Computed source of [Metric.DURATION]. Computed from passed time.
 */
@InjectConstructor
internal class DurationComputedSource :
    AbstractMeasureSource(Metric.DURATION, "DurationComputedSource", true) {

    init {
        // Example: tick 0 gives 0/33 + 0 = 0 steps, or 0 ms; with a current value of 66, a later
        // tick gives 66/33 + 1 = 3 steps, emitted as 99 ms. Each step builds on the current value,
        // not on the tick index, so ticks dropped under backpressure add no time.
        registerWorker {
            // Each tick adds one RATE step to the last known value (the first tick adds none)
            Flowable.interval(0, RATE, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .map { currentValueOr(0).toDouble() / RATE + min(it, 1L) }
                .timestamp()
                .map { DCMeasure(it.value() * RATE, it.time(), metric) }
                .map { PrimitiveWrapper(it) }
        }
    }

    /**
     * No sensor is needed because the value comes from the clock alone.
     */
    override fun getMandatorySensors(): List<MeasureSensor> = emptyList()

    @InjectConstructor
    internal class Provider(it: DurationComputedSource) : DIProvider<DurationComputedSource>(it)

    companion object {
        // Milliseconds, used both as the timer period and as the size of each duration step.
        private const val RATE = 33L
    }
}
