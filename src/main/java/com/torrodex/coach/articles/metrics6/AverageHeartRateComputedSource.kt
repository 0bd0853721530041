/*
 * Keeps a running average of heart rate for the workout. While the source is STARTED, each raw
 * heart-rate result from hrSource is folded into a shared AverageNumber and re-emitted under this
 * source's metric, then passed through applyDurationSource with durationSource. onMeasures feeds
 * batches of HEART_RATE_CURRENT values into the same accumulator. The cleanup block given to
 * onWorkCreationWithCleanup resets the average to null, so the next run starts from scratch.
 */
package com.torrodex.coach.articles.metrics6

import com.torrodex.coach.domain.entities.math.AverageNumber
import com.torrodex.coach.articles.clock.applyDurationSource
import com.torrodex.coach.articles.clock.mapMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import java.util.concurrent.atomic.AtomicReference

class AverageHeartRateComputedSource(
    private val durationSource: WorkerSource,
    private val hrSource: WorkerSource
) : WorkerSource(Metric.HEART_RATE_AVG, "AverageHeartRateComputedSource") {

    private val accumulator = AtomicReference<AverageNumber?>(null)

    init {
        // Results that arrive while lifecycleState is not STARTED are filtered out before mapping,
        // so they never touch the average.
        onWorkCreationWithCleanup({ hrSource.rawStates()
            .filter { lifecycleState == SourceControlState.STARTED }
            .map {
                it.mapMeasure(metric) { currentHR ->
                    accumulateBpm(currentHR)
                }
            }
            .applyDurationSource(durationSource)
        }) {
            accumulator.set(null)
        }
    }

    override val supportedKinds get() = listOf(MeasureSensor.HR)

    override val stateFlow: Flowable<ResultState> get() = hrSource.stateFlow

    // adds the value to the running average, or starts a new one when none exists yet
    private fun accumulateBpm(bpm: Number): AverageNumber {
        accumulator.get()?.let { accumulator.set(it.add(bpm)) }
        return accumulator.get() ?: AverageNumber.of(bpm).also { accumulator.set(it) }
    }

    override fun onMeasures(measures: List<DCMeasureBundle>) {
        // Bundles without a HEART_RATE_CURRENT entry are skipped, and each value found is added in
        // list order.
        measures.mapNotNull { summary ->
            summary[Metric.HEART_RATE_CURRENT]
        }.takeIf { it.isNotEmpty() }
            ?.forEach { accumulateBpm(it) }
    }
}
