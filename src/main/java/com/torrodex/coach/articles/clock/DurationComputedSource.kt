/*
 * Emits an elapsed-duration measure every 33 ms from a timer rather than a hardware sensor, so it
 * lists no supported sensor kinds.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Observable
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import java.util.concurrent.TimeUnit

class DurationComputedSource : WorkerSource(Metric.DURATION, name, true) {
    override fun getSupportedKinds(): List<MeasureSensor> = emptyList()

    init {
        // Time is counted in ticks. With latestValue 330, tick 0 gives 330 / 33 = 10 ticks, which
        // is 330 ms. Later ticks add one tick, giving 11, which is 363 ms. A null latestValue
        // counts as 0.
        workerProvider = {
            Observable.interval(0, tickDurationMs, TimeUnit.MILLISECONDS)
                .H0()
                // resumes from the last known duration, counted in ticks
                .map { (latestValue ?: 0).toDouble() / tickDurationMs + minOf(it, 1L) }
                .timestamp()
                .map { DCMeasure(it.value() * tickDurationMs, it.time(), metric) }
                .map { Maybe(it) }
        }
    }

    companion object {
        /**
         * Timer period, and also the factor between ticks and milliseconds.
         */
        const val tickDurationMs = 33L
        const val name = "DurationComputedSource"
    }
}
