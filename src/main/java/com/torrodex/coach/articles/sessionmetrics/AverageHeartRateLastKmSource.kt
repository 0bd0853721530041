/*
 * Produces the last-kilometre heart-rate metric by sending distance readings and heart-rate
 * readings into one shared MeasureBuckets instance, then emitting a DCMeasure read from it once
 * distance and duration are both ok while the source is STARTED. The disable hook clears that
 * instance, and onMeasures refills it from stored bundles. Its reported state merges the distance
 * and heart-rate sensor states.
 */
package com.torrodex.coach.articles.sessionmetrics

import com.torrodex.coach.articles.clock.combineStates
import io.reactivex.rxkotlin.Flowables
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.clock.applyDurationSource
import com.torrodex.coach.articles.clock.recoverMeasures

/**
 * Source for [Metric.HEART_RATE_AVG_LAST_KM]
 */
internal class AverageHeartRateLastKmSource(
    private val durationSource: WorkerSource,
    private val distanceSource: WorkerSource,
    private val hrSource: WorkerSource,
) : WorkerSource(Metric.HEART_RATE_AVG_LAST_KM, "AverageHeartRateLastKmSource") {
    /**
     * The distance feed, the heart-rate feed, the result mapping, the disable hook and onMeasures
     * all share this instance; the span of 1000.0 is in metres, matching the last kilometre.
     */
    private val averager = MeasureBuckets(distanceSpan = 1_000.0)

    init {
        // Runs once at construction, before any distance reading arrives.
        averager.addBucket(0)
        setWorkerProviderAndOnDisabled(
            {
                // Both inner lambdas feed the averager as a side effect: each distance value goes
                // to addBucket and each heart-rate result, behind a STARTED check, goes to
                // addMeasure. The emitted value is then read from the averager, not from these
                // items.
                applyDurationSource(
                    Flowables.combineLatest(
                        distanceSource.sourceResults().U { measure ->
                            measure
                                ?.getResultOrNull()
                                ?.value
                                ?.also { distance ->
                                    averager.addBucket(distanceMeters = distance)
                                }
                        },
                        hrSource.sourceResults()
                            .d0 { lifecycleState == SourceControlState.STARTED }
                            .U { heartRateMeasure ->
                                heartRateMeasure
                                    ?.getResultOrNull()
                                    ?.also(averager::addMeasure)
                            }
                    ),
                    durationSource = durationSource
                )
                    .d0 { lifecycleState == SourceControlState.STARTED }
                    .A0 { (distance, duration) ->
                        Maybe(
                            if (distance.isOk && duration.isOk) {
                                // Uses the averager's getMaxValue; null makes the Maybe empty.
                                // timeSeconds takes the later of the two readings, e.g. distance
                                // at 120 s and duration at 125 s gives 125.
                                averager.getMaxValue()?.let { heartRateBpm ->
                                    DCMeasure(
                                        heartRateBpm = heartRateBpm,
                                        timeSeconds = maxOf(
                                            distance.getOrThrow().timeSeconds,
                                            duration.getOrThrow().timeSeconds
                                        ),
                                        metric = metric
                                    )
                                }
                            } else {
                                // A distance or duration that is not ok yields an empty Maybe
                                // rather than an error.
                                null
                            }
                        )
                    }
            },
            { averager.clear() },
        )
    }

    /**
     * GPS supplies distance and HR supplies heart rate, so both are needed.
     */
    override fun getSupportedKinds() = listOf(MeasureSensor.GPS, MeasureSensor.HR)

    override fun rawStates() = Flowables.combineLatest(
        distanceSource.rawStates(),
        hrSource.rawStates(),
    ).A0 { (distanceState, hrState) ->
        combineStates(
            distanceState,
            hrState,
            elseValueB = {
                if (hrState.connection == Connection.CONNECTING) {
                    hrState
                } else {
                    ResultState.ofConnection(Connection.DISCONNECTED)
                }
            },
        )
    }

    override fun onMeasures(measures: List<DCMeasureBundle>) {
        // Stored bundles are replayed into the averager using the HEART_RATE_CURRENT metric, so it
        // is refilled from raw heart-rate readings rather than from this source's own metric.
        recoverMeasures(
            averager,
            measures,
            Metric.HEART_RATE_CURRENT
        )
    }
}
