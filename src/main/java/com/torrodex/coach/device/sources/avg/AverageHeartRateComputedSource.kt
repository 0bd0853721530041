/*
 * Keeps a running heart-rate average for the session and publishes it as its own metric. Each
 * instant heart-rate result from hrSource is passed on only while this source is STARTED. It is
 * folded into the shared average and emitted paced by the duration source's seconds. The average
 * lives in one AtomicReference: the worker's reset callback clears it, registerHeartRate extends
 * it, and initWithMeasures can seed it from saved bundles.
 */
package com.torrodex.coach.device.sources.avg

import com.torrodex.coach.device.sources.syncWithSeconds
import com.torrodex.coach.device.sources.transformMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.math.AverageNumber
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.SourceControlState
import io.reactivex.Flowable
import toothpick.InjectConstructor
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Named

@InjectConstructor
class AverageHeartRateComputedSource(
    @Named("duration source") private val durationSource: AbstractMeasureSource,
    @Named("instant heart rate source") private val hrSource: AbstractMeasureSource
) : AbstractMeasureSource(
    Metric.HEART_RATE_AVG,
    "AverageHeartRateComputedSource"
) {

    /**
     * Null means no sample has been counted yet, so the next sample starts a fresh average.
     */
    private val average = AtomicReference<AverageNumber?>(null)

    init {
        registerWorker(
            javax.inject.Provider {
                // Results that arrive while the source is not STARTED are dropped here and never
                // enter the average.
                hrSource.values()
                    .filter { currentState == SourceControlState.STARTED }
                    .map { hrResult ->
                        transformMeasure(hrResult, metric) { bpm -> registerHeartRate(bpm) }
                    }
                    .syncWithSeconds(durationSource)
            },
            Runnable { average.set(null) }
        )
    }

    /**
     * An existing average is replaced by the result of its add call. Otherwise a new average is
     * created from bpm and stored. Either way, the stored value is returned.
     */
    private fun registerHeartRate(bpm: Number): AverageNumber {
        average.get()
            ?.run { average.set(this.add(bpm)) }

        return average.get() ?: AverageNumber
            .of(bpm)
            .also { average.set(it) }
    }

    override fun getMandatorySensors(): List<MeasureSensor> {
        return listOf(MeasureSensor.HR)
    }

    override fun rawStates(): Flowable<ResultState> {
        return hrSource.rawStates()
    }

    /**
     * Replays each stored current heart-rate value into the average and skips bundles that lack
     * that metric.
     */
    override fun initWithMeasures(measures: List<DCMeasureBundle>) {
        measures
            .mapNotNull { it.getValueOf(Metric.HEART_RATE_CURRENT) }
            .takeIf { it.isNotEmpty() }
            ?.forEach { registerHeartRate(it) }
    }

    @InjectConstructor
    class Provider(it: AverageHeartRateComputedSource) : DIProvider<AverageHeartRateComputedSource>(it)

}
