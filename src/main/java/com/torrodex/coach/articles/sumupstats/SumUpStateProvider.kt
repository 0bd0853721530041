/*
 * Holds the summary-stats state in one BehaviorSubject per value: each setter pushes into its
 * subject and each getter exposes it through toHiddenFlowable. getState copies all five current
 * values into a SumUpStatsState, and the secondary constructor replays such a snapshot through the
 * setters, so state can be saved and rebuilt. initDefaults sets metric and range only when J1 is
 * false for their subject. getLaps keeps the first laps stream it builds.
 */
package com.torrodex.coach.articles.sumupstats

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.glide.HeartRateZone
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.toHiddenFlowable
import com.torrodex.coach.presentation.main.report.SumUpStatsState

class SumUpStateProvider() : SumUpStateSource {
    /**
     * Only the first call invokes provider; later calls return the stored stream and ignore their
     * argument.
     */
    override fun getLaps(provider: () -> Flowable<List<DCLocation>>): Flowable<List<DCLocation>> {
        // The laps stream is created once and reused afterwards.
        var laps = cachedLaps
        if (laps == null) {
            laps = provider()
            cachedLaps = laps
        }
        return laps

    }

    override fun setDuration(duration: Int) {
        durationSubject.onNext(duration)
    }

    override fun getZone(): Flowable<HeartRateZone> {
        return zoneSubject.toHiddenFlowable()
    }

    override fun setRange(range: Int) {
        // Range is stored wrapped in Maybe and unwrapped with get() in getState.
        rangeSubject.onNext(Maybe(range))
    }

    override fun setMetric(metric: Metric) {
        metricSubject.onNext(metric)
    }

    override fun getState(): SumUpStatsState {
        // Any value whose subject fails J1 is left null in the snapshot.
        val duration = if (durationSubject.J1()) durationSubject.getValue() else null
        val histogram = if (histogramSubject.J1()) {
            histogramSubject.getValue()
        } else null
        val zone = if (zoneSubject.J1()) zoneSubject.getValue() else null
        val range = if (rangeSubject.J1()) rangeSubject.getValue()?.get() else null
        val metric = if (metricSubject.J1()) metricSubject.getValue() else null

        return SumUpStatsState(duration, histogram, zone, range, metric)
    }

    override fun getRangeSubject(): Flowable<Maybe<Int>> {
        return rangeSubject.toHiddenFlowable()
    }

    /**
     * Values already present, such as ones restored by the secondary constructor, are kept; null
     * arguments are skipped.
     */
    override fun initDefaults(metric: Metric?, integer: Int?) {
        log.info("init default $metric $integer")
        if (metric != null) {
            if (!metricSubject.J1()) {
                setMetric(metric)
            }
        }
        if (integer != null) {
            if (!rangeSubject.J1()) {
                setRange(integer)
            }
        }
    }

    companion object {
        private val log by lazyLogger("SumUpStateProvider")
    }

    /**
     * Calling this() first runs the property initializers, so the subjects exist before these
     * setters use them; null fields in state are skipped.
     */
    constructor(state: SumUpStatsState) : this() {

        state.duration?.let { setDuration(it.toInt()) }
        state.durationRange?.let { setHistogram(it) }
        state.hrZone?.let { setZone(it) }
        state.lapsRange?.let { setRange(it.toInt()) }
        state.metric?.let { setMetric(it) }
    }



    private val durationSubject = BehaviorSubject.create<Int>()
    private val histogramSubject = BehaviorSubject.create<IntArray>()
    private val zoneSubject = BehaviorSubject.create<HeartRateZone>()
    private val rangeSubject = BehaviorSubject.create<Maybe<Int>>()
    private val metricSubject = BehaviorSubject.create<Metric>()
    /**
     * Null until the first getLaps call; nothing in this class clears it.
     */
    private var cachedLaps: Flowable<List<DCLocation>>? = null

    override fun getDuration(): Flowable<Int> {
        return durationSubject.toHiddenFlowable()
    }

    override fun getHistogram(): Flowable<IntArray> {
        return histogramSubject.toHiddenFlowable()
    }

    override fun getMetric(): Flowable<Metric> {
        return metricSubject.toHiddenFlowable()
    }

    override fun setZone(zone: HeartRateZone) {
        zoneSubject.onNext(zone)
    }

    override fun setHistogram(histogram: IntArray) {
        histogramSubject.onNext(histogram)
    }

}
