package com.torrodex.coach.device.sources

import com.torrodex.coach.device.sources.avg.km.WindowMap
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.SourceResult
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/**
 * Turns an ok result into a measure of [metric] at the same time, its value passed through [transform]; a result that
 * is not ok gives an empty wrapper.
 */
fun transformMeasure(result: SourceResult<DCMeasure>, metric: Metric, transform: (Number) -> Number): PrimitiveWrapper<DCMeasure> =
    if (result.isOk) {
        val measure = result.extractIfOk()
        PrimitiveWrapper(DCMeasure(transform(measure.value), measure.time, metric))
    } else {
        PrimitiveWrapper.empty()
    }

/**
 * The value [transform] makes of an ok location, else [fallback].
 */
fun <R> transformLocation(result: SourceResult<DCLocation>, fallback: R, transform: (DCLocation) -> R): R =
    if (result.isOk) transform(result.extractIfOk()) else fallback

/**
 * Emits the latest item of this flow once per whole second of [durationSource]'s value, so a computed source moves
 * with the session's clock: nothing while it is paused, one item per second while it runs.
 */
fun <T : Any> Flowable<T>.syncWithSeconds(durationSource: AbstractMeasureSource): Flowable<T> =
    durationSource.values()
        .filter { it.isOk }
        .map { it.extractIfOk().value.toLong() / 1000 }
        .distinctUntilChanged()
        .withLatestFrom(this, BiFunction { _: Long, item: T -> item })

/**
 * The state of a source computed from two: an availability problem of either comes first, then both connected is
 * this state, and any other connection is what [connectionMerger] says.
 */
fun ResultState.mergeWith(other: ResultState, connectionMerger: () -> ResultState): ResultState = when {
    availability != Availability.AVAILABLE -> this
    other.availability != Availability.AVAILABLE -> other
    isOk && other.isOk -> this
    else -> connectionMerger()
}

/**
 * Refills the window from recorded bundles: each bundle's distance moves the bucket, and its value of [metric] joins it.
 */
fun WindowMap.recoverMeasureFrom(measures: List<DCMeasureBundle>, metric: Metric) = runInTransaction { window ->
    measures.filter { it.containsMetric(metric) }.forEach { bundle ->
        if (bundle.containsMetric(Metric.DISTANCE)) window.changeBucket(bundle.getValueOf(Metric.DISTANCE))
        window.addMeasure(DCMeasure.from(bundle, metric))
    }
}
