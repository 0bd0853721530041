/*
 * Implements the report state source by passing every call on unchanged to the wrapped source,
 * with no logic of its own. Each property getter reads the wrapped source again on every access
 * instead of caching it, so callers see whatever that source returns at that moment. The map
 * presenter reads getLaps, metric, duration, histogram and zone through it. The setters and
 * initDefaults pass their arguments straight through.
 */
package com.torrodex.coach.articles.reportmap

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.articles.sumupstats.SumUpStateSource
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.presentation.main.report.SumUpStatsState

class SumUpStatsStateProviderDelegate(
    private val delegate: SumUpStateSource
) : SumUpStateSource {

    /**
     * The provider is passed on without being invoked, so whether and when it runs depends on the
     * wrapped source.
     */
    override fun getLaps(provider: () -> Flowable<List<DCLocation>>): Flowable<List<DCLocation>> {
        return delegate.getLaps(provider)
    }

    override fun setDuration(duration: Int) {
        delegate.setDuration(duration)
    }

    override val zone: Flowable<HeartRateZone>
        get() = delegate.zone


    override fun setRange(range: Int) {
        delegate.setRange(range)
    }

    override fun setMetric(metric: Metric) {
        delegate.setMetric(metric)
    }

    override val state: SumUpStatsState
        get() = delegate.state


    override val rangeSubject: Flowable<Maybe<Int>>
        get() = delegate.rangeSubject

    override fun initDefaults(metric: Metric?, integer: Int?) {
        delegate.initDefaults(metric, integer)
    }

    override val duration: Flowable<Int>
        get() = delegate.duration


    override val histogram: Flowable<IntArray>
        get() = delegate.histogram

    override val metric: Flowable<Metric>
        get() = delegate.metric

    override fun setZone(zone: HeartRateZone) {
        delegate.setZone(zone)
    }

    override fun setHistogram(histogram: IntArray) {
        delegate.setHistogram(histogram)
    }


}
