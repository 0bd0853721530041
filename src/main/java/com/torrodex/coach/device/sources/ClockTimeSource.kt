/*
 * Emits a TIME measure about once per wall-clock second, with the current time in milliseconds as
 * both value and timestamp. A worker registered in `init` samples the clock every 33 ms and drops
 * ticks the consumer cannot keep up with. It forwards a sample only when its whole-second count
 * differs from the previous sample's. No sensors are required, and the nested `Provider` wraps the
 * instance for injection.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import io.reactivex.Flowable
import org.joda.time.DateTimeUtils
import toothpick.InjectConstructor
import java.util.concurrent.TimeUnit

@InjectConstructor
class ClockTimeSource : AbstractMeasureSource(Metric.TIME, "ClockTimeSource") {

    @InjectConstructor
    class Provider(it: ClockTimeSource) : DIProvider<ClockTimeSource>(it)

    init {
        registerWorker(javax.inject.Provider {
            Flowable.interval(0L, RATE, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .map { DateTimeUtils.currentTimeMillis() }
                    .distinctUntilChanged { prev, curr -> prev.toSeconds() == curr.toSeconds() }
                    .map { PrimitiveWrapper.of(DCMeasure(it, it, metric)) }
        })
    }

    override fun getMandatorySensors(): List<MeasureSensor> = emptyList()

    companion object {
        private const val RATE = 33L // Roughly 30 fps

        private fun Long.toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)
    }
}
