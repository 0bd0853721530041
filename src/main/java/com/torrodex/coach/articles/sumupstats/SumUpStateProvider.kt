package com.torrodex.coach.articles.sumupstats

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.k41.a
import com.torrodex.coach.articles.metrics.MetricType
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.toHiddenFlowable
import com.torrodex.coach.presentation.main.report.SumUpStatsState

class SumUpStateProvider() : SumUpStateSource {
    override fun getLaps(provider: () -> i<List<Location2>>): i<List<Location2>> {
        // The laps stream is created once and reused afterwards.
        var laps = cachedLaps
        // The provider runs only on the first call; later calls return the cached stream and never
        // invoke the provider passed to them.
        if (laps == null) {
            laps = provider()
            cachedLaps = laps
        }
        return laps

    }

    override fun setDuration(duration: Int) {
        durationSubject.d(duration)
    }

    override fun getZone(): i<HeartRateZone> {
        return zoneSubject.toHiddenFlowable()
    }

    override fun setRange(range: Int) {
        rangeSubject.d(Maybe(range))
    }

    override fun setMetric(metric: MetricType) {
        metricSubject.d(metric)
    }

    override fun getState(): SumUpStatsState {
        // Each field is read only after its subject passes the check; a field that was never set
        // goes into the state as null.
        val duration = if (durationSubject.J1()) durationSubject.F1() else null
        val histogram = if (histogramSubject.J1()) {
            histogramSubject.F1()
        } else null
        val zone = if (zoneSubject.J1()) zoneSubject.F1() else null
        // The range is stored wrapped in Maybe, so get() unwraps it here before it goes into the
        // state.
        val range = if (rangeSubject.J1()) rangeSubject.F1()?.get() else null
        val metric = if (metricSubject.J1()) metricSubject.F1() else null

        return SumUpStatsState(duration, histogram, zone, range, metric)
    }

    override fun getRangeSubject(): i<Maybe<Int>> {
        return rangeSubject.toHiddenFlowable()
    }

    override fun initDefaults(metric: MetricType?, integer: Int?) {
        log.info("init default $metric $integer")
        if (metric != null) {
            // Skips the default when a metric already exists, e.g. one restored by the state
            // constructor or set earlier.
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
     * The primary constructor runs first, so the subject properties declared below are initialized
     * before these setters use them. Null fields stay unset, leaving them open to initDefaults.
     */
    constructor(state: SumUpStatsState) : this() {

        state.duration?.let { setDuration(it.toInt()) }
        // The saved durationRange is restored as the histogram.
        state.durationRange?.let { setHistogram(it) }
        state.hrZone?.let { setZone(it) }
        state.lapsRange?.let { setRange(it.toInt()) }
        state.metric?.let { setMetric(it) }
    }



    private val durationSubject = a.D1<Int>()
    private val histogramSubject = a.D1<IntArray>()
    private val zoneSubject = a.D1<HeartRateZone>()
    private val rangeSubject = a.D1<Maybe<Int>>()
    private val metricSubject = a.D1<MetricType>()
    private var cachedLaps: i<List<Location2>>? = null

    override fun getDuration(): i<Int> {
        return durationSubject.toHiddenFlowable()
    }

    override fun getHistogram(): i<IntArray> {
        return histogramSubject.toHiddenFlowable()
    }

    override fun getMetric(): i<MetricType> {
        return metricSubject.toHiddenFlowable()
    }

    override fun setZone(zone: HeartRateZone) {
        zoneSubject.d(zone)
    }

    override fun setHistogram(histogram: IntArray) {
        histogramSubject.d(histogram)
    }

}
