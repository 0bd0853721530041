/*
 * Turns a stream of measures into progress toward a milestone, pushed into a BehaviorSubject. A
 * range of width milestoneValue is computed from a source measure so that the measure sits at
 * startPercentage inside it. Later measure values are then normalized against that range. The
 * subject is seeded with startPercentage, so observers get a value before any measure arrives.
 * stop() disposes the single subscription made in init.
 */
package com.torrodex.coach.articles.milestones

import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.progress.ProgressWatcher
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.tracking.IntRange
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class MilestoneWatcher(
    source: Flowable<DCMeasure>,
    metric: Metric, milestoneValue: Int, startPercentage: Double,
    schedulers: SchedulersWrapper
) : ProgressWatcher {

    override fun stop() = subscription.dispose()
    private val logger by lazyLogger()
    /**
     * Replays the latest percentage to each new subscriber.
     */
    private val valueSubject = BehaviorSubject.create<Double>()
    private val subscription: Disposable

    init {
        val rangeObservable = getMilestoneRange(source, metric, milestoneValue, startPercentage).i0()
        // Seeded before the pipeline is subscribed, so the first observed progress is the start
        // percentage.
        publishPercentage(startPercentage)
        // Every 80 ms, the latest measure value is placed within the milestone range and published
        val ticks = Flowable.interval(80, TimeUnit.MILLISECONDS).H0()
        val valueObservable = ticks
            .H1(source, MeasureValueSelector)
            .H()
        val rangeObservable2 = valueObservable
            .H1(rangeObservable, RangeValueSelector)
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.computation)
        // The error handler only logs, so the subject is never terminated and observers keep the
        // last published value.
        subscription = rangeObservable2
            .subscribe(::publishPercentage) { logger.warn("milestone watcher failed! ", it) }
    }

    /**
     * Example: value 1000, milestone 500, percentage 0.3 gives a scaled offset of 150, so min is
     * 850 and the range is 850..1350, which places 1000 at 30 percent.
     */
    private fun computeRange(dcMeasure: DCMeasure, milestoneValue: Int, percentage: Double): IntRange {
        val min = dcMeasure.value.toInt() - scaleMilestone(milestoneValue, percentage)
        return IntRange(min, min + milestoneValue)
    }

    /**
     * toInt truncates toward zero, so 333 * 0.5 = 166.5 becomes 166.
     */
    private fun scaleMilestone(milestoneValue: Int, percentage: Double) = (milestoneValue * percentage).toInt()

    private fun getMilestoneRange(
        source: Flowable<DCMeasure>,
        metric: Metric, milestoneValue: Int, percentage: Double
    ): Single<IntRange> = source
        .e0(DCMeasure.empty(0, metric))
        .x { logger.info("first measure: {}", it) }
        .map { computeRange(it, milestoneValue, percentage) }
        .x { logger.info("range is: {}", it) }

    /**
     * LATEST keeps only the newest value when the consumer lags, and hide() stops callers from
     * casting back to the subject.
     */
    override fun observeProgress(): Flowable<Double> = valueSubject.toFlowable(BackpressureStrategy.LATEST).hide()

    private fun publishPercentage(percentage: Double) {
        valueSubject.onNext(percentage)
    }

    companion object
}
