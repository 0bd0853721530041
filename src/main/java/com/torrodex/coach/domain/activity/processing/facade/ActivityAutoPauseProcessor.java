/*
 * Averages live speed readings in groups of five and, when autopause is enabled, publishes whether
 * the group average is below a fixed threshold. start subscribes to a measure stream and runs the
 * averaging on the injected scheduler, and stop disposes that subscription. Decisions and failures
 * go out through two PublishSubjects, so a subscriber only sees values emitted after it
 * subscribed.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError;
import com.torrodex.coach.domain.boundaries.AutopauseStateProvider;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class ActivityAutoPauseProcessor {

    private static final double SPEED_THRESHOLD = 0.44444;
    /**
     * Number of consecutive readings averaged per decision; no decision is made until this many
     * have arrived, except that a completing source flushes its shorter final group.
     */
    private static final int SPEED_VALUE_WINDOW = 5;

    private final PublishSubject<Boolean> autopauseSubject = PublishSubject.create();
    private final PublishSubject<ActivityProcessorError> errors = PublishSubject.create();
    private final AutopauseStateProvider autopauseStateProvider;
    private final Scheduler processorThread;
    private Disposable speedSubscription;

    @Inject
    public ActivityAutoPauseProcessor(AutopauseStateProvider autopauseStateProvider, Scheduler processorThread) {
        this.autopauseStateProvider = autopauseStateProvider;
        this.processorThread = processorThread;
    }

    public void start(Flowable<DCMeasure> source) {
        // Only the latest subscription is kept here, and an error ends the pipeline for good after
        // being reported once on the error stream. Example: speeds 0.2, 0.3, 0.5, 0.4 and 0.6
        // average 0.4, which is below the threshold, so true is published.
        speedSubscription = source
                .observeOn(processorThread)
                .map(measure -> measure.getValue().doubleValue())
                .buffer(SPEED_VALUE_WINDOW)
                .map(this::calculateAverage)
                .subscribe(
                        this::processValue,
                        error -> publishAutoPauseError(error, "AUTOPAUSE SPEED AVERAGE")
                );
    }

    public void stop() {
        if (speedSubscription != null && !speedSubscription.isDisposed()) speedSubscription.dispose();
    }

    public Flowable<Boolean> getAutopauseActiveSource() {
        // LATEST keeps only the newest decision for a slow subscriber; hide stops callers from
        // casting back to the subject and pushing values into it.
        return autopauseSubject.toFlowable(BackpressureStrategy.LATEST)
                .hide();
    }

    public Flowable<ActivityProcessorError> getErrorSource() {
        return errors.toFlowable(BackpressureStrategy.BUFFER)
                .hide();
    }

    private double calculateAverage(List<Double> source) {
        // A null or empty group averages to zero, which is below the threshold.
        if (source == null || source.isEmpty()) return 0.0;
        return LambdaUtils.reduce(
                0d, source,
                (out, in) -> in + (out != null ? out : 0d)) / source.size();
    }

    private void processValue(double averagedSpeed) {
        // While autopause is disabled nothing is emitted, so subscribers keep the last decision
        // they saw.
        if (autopauseStateProvider.isAutopauseEnabled()) {
            autopauseSubject.onNext(shouldApplyAutopause(averagedSpeed));
        }
    }

    private void publishAutoPauseError(Throwable error, String phase) {
        errors.onNext(new ActivityProcessorError(error, ActivityProcessorError.Type.AUTOPAUSE, phase));
    }

    private boolean shouldApplyAutopause(double speed) {
        return speed < SPEED_THRESHOLD;
    }

}
