/*
 * Publishes a running maximum speed: each instant velocity measure is compared with the last
 * emitted maximum, and the larger one is emitted as a SPEED_MAX measure. rawValues records every
 * non-empty output into lastNormalValue, which the worker reads for the next comparison, and the
 * Runnable given to registerWorker clears it.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class MaxVelocitySource(
        @Named("instant velocity source") private val instantVelocitySource: AbstractMeasureSource
) : AbstractMeasureSource(Metric.SPEED_MAX, "MaxVelocitySource") {

    private val lastNormalValue = AtomicReference<Number?>(null)

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    init {
        val workerFactory = javax.inject.Provider<Flowable<PrimitiveWrapper<DCMeasure>>> {
            // distinct drops any key already seen in this stream, so a repeated maximum is emitted
            // only once; empty wrappers share the key -1.
            instantVelocitySource
                    .values()
                    .map {
                        if (it.isOk) it.extractIfOk().let { measure ->
                            val velocity = measure.value
                            val timestamp = measure.time
                            // With no stored maximum the fallback -1 lets the first velocity win;
                            // e.g. a stored 5.2 and a velocity of 4.0 emit 5.2 with the new
                            // timestamp.
                            val normal = currentValueOr(lastNormalValue.get()) ?: -1
                            PrimitiveWrapper(DCMeasure(Math.max(normal.toDouble(), velocity.toDouble()), timestamp, metric))
                        } else PrimitiveWrapper<DCMeasure>(null)
                    }
                    .distinct { it.value?.value ?: -1 }
        }

        registerWorker(workerFactory, Runnable { lastNormalValue.set(null) })
    }

    override fun rawStates(): Flowable<ResultState> = instantVelocitySource.rawStates()

    override fun rawValues(): Flowable<PrimitiveWrapper<DCMeasure>> =
            super.rawValues().doOnNext { wrapper -> if (!wrapper.isEmpty()) lastNormalValue.set(wrapper.value.value) }

    @InjectConstructor
    class Provider(it: MaxVelocitySource) : DIProvider<MaxVelocitySource>(it)
}
