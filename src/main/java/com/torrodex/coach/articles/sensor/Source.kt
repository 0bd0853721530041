/*
 * Abstract base for a metric-tagged source that exposes a result stream and a state stream and
 * combines them into SourceResult values. Subclasses supply both streams, the supported kinds and
 * setEnabled, and restart builds on setEnabled.
 */
package com.torrodex.coach.articles.sensor

import com.torrodex.coach.domain.tracking.source.SourceControlState

import com.torrodex.coach.domain.tracking.source.MeasureSensor

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger

/**
 * Common contract for all sources
 */
abstract class Source<T>(val metric: Metric, val name: String) {

    protected val logger: Logger by lazyLogger("Source: $name")

    abstract val supportedKinds: List<MeasureSensor>

    abstract val resultFlow: Flowable<Maybe<T>>
    abstract val stateFlow: Flowable<ResultState>

    abstract fun release()

    /**
     * The source is stopped before it is started; swapping the two calls would leave it STOPPED.
     */
    fun restart() {
        setEnabled(SourceControlState.STOPPED)
        setEnabled(SourceControlState.STARTED)
    }

    abstract fun setEnabled(enabled: SourceControlState)

    fun sourceResults(): Flowable<SourceResult<T>> {
        // A connected state pairs each result with that state, and any other state yields one
        // empty result paired with it. Each pair then becomes a SourceResult carrying this
        // source's metric.
        return stateFlow
                .l1({ state ->
                    if (state.isConnected) {
                        resultFlow.A0({ it -> it to state })
                    } else {
                        Flowable.just(Maybe.empty<T>() to state)
                    }
                })
                .A0({ pair -> SourceResult(metric, pair.first.value, pair.second) })
    }

    companion object {

        fun sameSource(first: Source<*>?, second: Source<*>?): Boolean {
            // Both sources must be non-null with equal metrics, and names are compared only when
            // the metric is UNDEFINED.
            return first != null && second != null && first.metric == second.metric && if (first.metric !== Metric.UNDEFINED) true else first.name.contentEquals(second.name)
        }
    }
}
