/*
 * Publishes the running maximum of an instant velocity source under SPEED_MAX. Each successful
 * measure is compared with the previous maximum, and the larger value is emitted with the
 * measure's time. Error results emit an empty value, and the stored maximum is cleared on disable.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import java.util.concurrent.atomic.AtomicReference

class MaxVelocitySource(private val instantVelocitySource: WorkerSource) :
    WorkerSource(Metric.SPEED_MAX, "MaxVelocitySource") {

    /**
     * Holds the last emitted maximum so it can be used when latestValue is null.
     */
    private val maxValue = AtomicReference<Number?>(null)

    override val stateFlow: Flowable<ResultState>
        get() = instantVelocitySource.stateFlow

    override val supportedKinds = listOf(MeasureSensor.GPS)

    override val resultFlow: Flowable<Maybe<DCMeasure>>
        get() = super.resultFlow.U {
            if(!it.isEmpty) maxValue.set(it.value.value)
        }

    init {
        setWorkerProviderAndOnDisabled(
            workerProvider = {
                 instantVelocitySource.sourceResults().map {
                     if(it.isOk) {
                         // Falls back to -1 so the first measure always wins; for example, with a
                         // previous 5.2 and a new 4.0, 5.2 is emitted again.
                         val previousMax = latestValue ?: maxValue.get() ?: -1
                         val measure = it.orThrow
                         Maybe(DCMeasure(maxOf(previousMax.toDouble(), measure.rawValue.toDouble()), measure.time, metric))
                     } else {
                         Maybe(null)
                     }
                 }.I { it.value?.value ?: -1 }
            },
            onDisabled = {
                maxValue.set(null)
            }
        )
    }
}
