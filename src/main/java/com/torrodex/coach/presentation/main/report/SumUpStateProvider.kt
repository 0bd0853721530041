/*
 * Holds the report's current selections: highlighted duration, duration range, heart-rate zone,
 * laps range and statistics metric. Each lives in a BehaviorSubject that keeps the latest value
 * and replays it to new observers. Setters push values, and the observe methods expose the same
 * streams for reading. extractCurrentState and the State constructor save the selections as a
 * Serializable and restore them. The first locations Flowable handed in is kept for all later
 * callers.
 */
package com.torrodex.coach.presentation.main.report

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.safeHide
import com.torrodex.coach.presentation.common.HeartRateZone
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import javax.inject.Inject

class SumUpStateProvider @Inject constructor() {
    companion object {
        private val log by lazyLogger("SumUpStateProvider")
    }

    /**
     * Kotlin runs the primary constructor's property initializers before this body, so the
     * subjects already exist here; only non-null State fields are pushed, and the rest stay empty.
     */
    constructor(state: State) : this() {
        state.duration?.let { highlightDuration(it) }
        state.durationRange?.let { highlightDurationRange(it) }
        state.hrZone?.let { highlightHeartRateZone(it) }
        state.lapsRange?.let { changeLapsRange(it) }
        state.metric?.let { selectStatisticsMetric(it) }
    }

    /**
     * Sets a metric or laps range only while that subject is still empty, so values that were
     * restored or chosen earlier win; after restoring lapsRange 5, initDefaults(m, 10) keeps 5 but
     * still sets m if no metric was restored.
     */
    fun initDefaults(metric: Metric?, duration: Int?) {
        log.info("init default $metric $duration")
        if (metric != null && !statisticsMetricSelection.hasValue()) selectStatisticsMetric(metric)
        if (duration != null && !lapsRange.hasValue()) changeLapsRange(duration)
    }

    // capture last values
    private val highlightDuration: BehaviorSubject<Int> = BehaviorSubject.create()
    private val highlightDurationRange: BehaviorSubject<IntArray> = BehaviorSubject.create()
    private val highlightHeartRateZone: BehaviorSubject<HeartRateZone> = BehaviorSubject.create()
    private val lapsRange: BehaviorSubject<PrimitiveWrapper<Int>> = BehaviorSubject.create()
    private val statisticsMetricSelection: BehaviorSubject<Metric> = BehaviorSubject.create()

    init {
        log.warn("created")
    }

    fun highlightDuration(value: Int) = highlightDuration.onNext(value)
    fun highlightDurationRange(value: IntArray) = highlightDurationRange.onNext(value)
    fun highlightHeartRateZone(value: HeartRateZone) = highlightHeartRateZone.onNext(value)
    fun changeLapsRange(value: Int) = lapsRange.onNext(PrimitiveWrapper(value))
    fun selectStatisticsMetric(value: Metric) = statisticsMetricSelection.onNext(value)

    /// do not expose Subjects
    fun observeHighlightDuration(): Flowable<Int> = highlightDuration.safeHide()
    fun observeHighlightDurationRange(): Flowable<IntArray> = highlightDurationRange.safeHide()
    fun observeHighlightHeartRateZone(): Flowable<HeartRateZone> = highlightHeartRateZone.safeHide()
    fun observeLapsRange(): Flowable<PrimitiveWrapper<Int>> = lapsRange.safeHide()
    fun observeStatisticsMetric(): Flowable<Metric> = statisticsMetricSelection.safeHide()

    /// keep using the flow from the first call
    private var cachedLocations: Flowable<List<DCLocation>>? = null

    fun getOrCacheLocationsFlow(provider: () -> Flowable<List<DCLocation>>): Flowable<List<DCLocation>> {
        // Once a flow is cached, any later provider lambda is never invoked, even if it would
        // build a different flow.
        return cachedLocations ?: provider().also { cachedLocations = it }
    }

    /// state persistence

    class State(
        val duration: Int? = null,
        val durationRange: IntArray? = null,
        val hrZone: HeartRateZone? = null,
        val lapsRange: Int? = null,
        val metric: Metric? = null
    ) : Serializable

    /**
     * takeIf turns each unset subject into null, so passing the result to the State constructor
     * leaves that subject empty again. The laps range is unwrapped from PrimitiveWrapper to a
     * plain Int here, and changeLapsRange wraps it again on restore.
     */
    fun extractCurrentState(): State = State(
        highlightDuration.value.takeIf { highlightDuration.hasValue() },
        highlightDurationRange.value.takeIf { highlightDurationRange.hasValue() },
        highlightHeartRateZone.value.takeIf { highlightHeartRateZone.hasValue() },
        lapsRange.value?.value.takeIf { lapsRange.hasValue() },
        statisticsMetricSelection.value.takeIf { statisticsMetricSelection.hasValue() }
    )
}
