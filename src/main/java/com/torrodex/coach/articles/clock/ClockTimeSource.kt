/*
 * Feeds the TIME metric from a 33-millisecond tick: each tick is replaced by the current time from
 * DateUtils2, successive readings are compared by whole seconds, and each reading becomes a
 * DCMeasure wrapped in Maybe.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.time.DateUtils2
import java.util.concurrent.TimeUnit

class ClockTimeSource : WorkerSource(Metric.TIME, "ClockTimeSource") {

    companion object {}

    init {
        setWorkerProvider {
            Flowable.u0(
                0,
                33L,
                TimeUnit.MILLISECONDS
            ) // our pick of frequency is around 30fps
                .H0() // now our interval in terms of time is independent from our subscribers, one single producer
                .A0 {
                    DateUtils2.now()
                }
                .L { previous: Long, current: Long ->
                    previous.msecsToSecs() == current.msecsToSecs()
                }
                .A0 {
                    // The same timestamp fills both of DCMeasure's first two arguments.
                    Maybe.of(DCMeasure(it, it, metric))

                }
        }
    }

    /**
     * Truncates rather than rounds, so 1000 ms and 1999 ms both give 1 and count as the same
     * second.
     */
    private fun Long.msecsToSecs() = TimeUnit.MILLISECONDS.toSeconds(this)

    override fun getSupportedKinds(): List<MeasureSensor> = emptyList()
}
