/*
 * Reports progress toward a distance or duration milestone as a fraction that runs from the
 * starting progress up to 1. The constructor builds an integer range from the first measure,
 * ending at the remaining milestone minus an error margin that each subclass supplies. It then
 * samples the latest measure every 80 ms, maps that value through the range and publishes the
 * rescaled fraction. Subscribers read progress through getMilestoneSubject, and stop ends the
 * sampling.
 */
package com.torrodex.coach.domain.activity.processing.coaching.milestone.watchers;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneWatcher;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.utils.IntegerRange;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BasicMilestoneWatcher implements MilestoneWatcher {

    /**
     * Sampling period in milliseconds for the interval timer.
     */
    private static final int LOOP_INTERVAL = 80;
    private final Logger logger = LoggerFactory.getLogger(BasicMilestoneWatcher.class);

    private PublishSubject<Double> publishSubject = PublishSubject.create();
    private final BehaviorSubject<Double> progressSubject = BehaviorSubject.create();
    private final Disposable subscription;

    /**
     * @param observableMeasures Stream which emit new measures
     * @param milestone Progress target
     * @param metric Measure type (time/distance)
     * @param currentMilestone Current progress in percentage between 0 and 1.
     * @param schedulersWrapper Custom scheduler wrapper
     */
    BasicMilestoneWatcher(Flowable<DCMeasure> observableMeasures,
                          Metric metric,
                          int milestone,
                          final double currentMilestone,
                          SchedulersWrapper schedulersWrapper) {

        // Only the part of the milestone that is still ahead is measured. For example, a milestone
        // of 1000 with currentMilestone 0.25 leaves 750.
        final Single<IntegerRange> milestoneObservable = getMilestoneBounds(observableMeasures, metric, calculateMilestoneValue(milestone, currentMilestone));
        // The starting progress is pushed first, so the BehaviorSubject has a value to replay
        // before any measure arrives.
        publish(currentMilestone);

        // Ticks that cannot be delivered are dropped. withLatestFrom emits nothing until a
        // measure, and later the range, is available. distinct suppresses any integer value
        // already seen. A raw fraction p is rescaled into the remaining share: with
        // currentMilestone 0.25 and p 0.5 the published value is 0.25 + 0.5 × 0.75 = 0.625.
        subscription = Flowable.interval(LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .withLatestFrom(observableMeasures, (aLong, dcMeasure) -> dcMeasure)
                .map(dcMeasure -> dcMeasure.getValue().intValue())
                .distinct()
                .withLatestFrom(milestoneObservable.toFlowable(),
                        (integer, integerRange) -> integerRange.percentage(integer.intValue()))
                .subscribeOn(schedulersWrapper.getComputation())
                .observeOn(schedulersWrapper.getComputation())
                .subscribe(p -> publish(currentMilestone + p * (1 - currentMilestone)), e -> logger.warn("milestone watcher failed!"));
    }

    private void publish(double percentage) {
        publishSubject.onNext(percentage);
        progressSubject.onNext(percentage);
    }

    @Override
    public Flowable<Double> getMilestoneSubject() {
        return progressSubject.toFlowable(BackpressureStrategy.LATEST).hide();
    }

    @Override
    public void stop() {
        // Only the sampling subscription is disposed; progressSubject is not completed, so
        // subscribers receive no completion signal.
        subscription.dispose();
    }

    private Single<IntegerRange> getMilestoneBounds(Flowable<DCMeasure> observableMeasures, Metric metric, int milestoneValue) {
        // If the stream completes without any measure, DCMeasure.empty(0, metric) stands in as the
        // first measure.
        return observableMeasures.first(DCMeasure.empty(0, metric))
                .doOnSuccess(measure -> logger.info("first measure: {}", measure))
                .map(measure -> createBounds(measure, milestoneValue))
                .doOnSuccess(integerRange -> logger.info("range is: {}", integerRange));
    }

    private IntegerRange createBounds(DCMeasure firstMeasure, int milestoneValue) {
        // For example, a first value of 12345, a margin of 345 and a remaining milestone of 60000
        // give the range 12345 to 12345 + 59655 = 72000.
        int errorMargin = calculateErrorMargin(firstMeasure);
        return new IntegerRange(firstMeasure.getValue().intValue(),
                measureAdd(firstMeasure, milestoneValue - errorMargin));
    }

    private static int measureAdd(DCMeasure measure, int inc) {
        return measure.getValue().intValue() + inc;
    }

    /**
     * This function calculate the error margin between what we predict
     * and what we really receive.
     *
     * @param measure DCMeasure object
     *
     * @return Return an integer which represent the margin between an activity goal and
     * the value that the activity will indicate.
     */
    protected abstract int calculateErrorMargin(DCMeasure measure);

    /**
     * The int cast truncates toward zero. For example, milestone 1000 with progress 0.333 gives
     * 667.
     */
    private static int calculateMilestoneValue(int milestone, double currentProgressPercentage) {
        return (int) (milestone - (milestone * currentProgressPercentage));
    }
}
