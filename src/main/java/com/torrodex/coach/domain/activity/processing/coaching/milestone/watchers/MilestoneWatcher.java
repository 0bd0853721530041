/*
 * Turns a stream of measures into a stream of milestone progress percentages. The constructor
 * derives an integer range from the first measure and publishes the starting percentage at once.
 * Every 80 ms it then takes the latest measure, keeps only integer values not seen before, maps
 * each through the range and pushes the result into a replaying subject. Consumers read that
 * subject through getMilestoneSubject, and stop ends the sampling loop.
 */
package com.torrodex.coach.domain.activity.processing.coaching.milestone.watchers;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneWatcherApi;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.utils.IntegerRange;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MilestoneWatcher implements MilestoneWatcherApi {

    private final Logger logger = LoggerFactory.getLogger(MilestoneWatcher.class);

    /**
     * Sampling period in milliseconds for the interval loop built in the constructor.
     */
    private static final int LOOP_INTERVAL = 80;

    /**
     * Keeps the last published percentage, so a subscriber that arrives late gets the current
     * value right away.
     */
    private final BehaviorSubject<Double> publishSubject = BehaviorSubject.create();
    /**
     * Handle to the sampling loop; only stop disposes it.
     */
    private final Disposable subscription;

    public MilestoneWatcher(final Flowable<DCMeasure> measureFlowable, final Metric metric, final int value, final double percentage,
                            final SchedulersWrapper schedulersWrapper) {
        // This only builds the Single. It subscribes to the measures when the loop below
        // subscribes through withLatestFrom, and any value sampled before the range has resolved
        // is dropped.
        final Single<IntegerRange> range = getMilestoneBounds(measureFlowable, metric, value, percentage);
        //Publish the initial percentage
        publish(percentage);
        // distinct drops any integer already seen in this loop, not only consecutive repeats, so
        // going back to an earlier value publishes nothing. An error only logs a warning and ends
        // the loop; the subject itself never receives an error.
        subscription = Flowable
                //Sample the measures at a fixed interval
                .interval(LOOP_INTERVAL, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .withLatestFrom(measureFlowable, (interval, measure) -> measure) //We get only the measures from the interval
                .map(measure -> measure.getValue().intValue())
                .distinct() //Then we only get the values if they are different
                .withLatestFrom(range.toFlowable(), (measureValue, bounds) -> bounds.percentage(measureValue)) // percentage of the value within the range
                .subscribeOn(schedulersWrapper.getComputation())
                .observeOn(schedulersWrapper.getComputation())
                .subscribe(this::publish, e -> logger.warn("milestone watcher failed!"));
    }

    private void publish(final double percentage) {
        publishSubject.onNext(percentage);
    }

    @Override
    public Flowable<Double> getMilestoneSubject() {
        // LATEST keeps only the newest percentage for slow consumers, and hide stops callers from
        // casting back to the subject to push values.
        return publishSubject.toFlowable(BackpressureStrategy.LATEST).hide();
    }

    @Override
    public void stop() {
        // Ends the sampling loop only; the subject is not completed, so subscribers stay attached
        // and keep the last value.
        subscription.dispose();
    }

    private Single<IntegerRange> getMilestoneBounds(final Flowable<DCMeasure> measureFlowable, final Metric metric, final int value, final double percentage) {
        // If the flowable completes without emitting, the empty measure for the metric becomes the
        // anchor of the range.
        return measureFlowable
                .first(DCMeasure.empty(0, metric))
                .doOnSuccess(measureEmpty -> logger.info("first measure: {}", measureEmpty))
                .map(firstMeasure -> createBounds(firstMeasure, value, percentage))
                .doOnSuccess(range -> logger.info("range is: {}", range));
    }

    private IntegerRange createBounds(final DCMeasure firstMeasure, final int maxRange, final double percentage) {
        // Places the first value at the given percentage of the range: for maxRange 1000,
        // percentage 0.25 and a first value of 300, the offset is 250, start is 50 and end is
        // 1050.
        final int firstValue = firstMeasure.getValue().intValue();
        final int elapsedTime = calculateElapsedTime(maxRange, percentage);
        final int start = firstValue - elapsedTime;
        final int end = maxRange + start;
        return new IntegerRange(start, end);
    }

    /**
     * Calculates the offset of the milestone percentage within the range.
     *
     * @param maxRange : size of the range.
     * @return the part of "max range" given by the percentage.
     */
    private int calculateElapsedTime(final int maxRange, final double percentage) {
        // The cast cuts the fraction toward zero, so 1000 * 0.2555 gives 255.
        return ((Double) (maxRange * percentage)).intValue();
    }
}
