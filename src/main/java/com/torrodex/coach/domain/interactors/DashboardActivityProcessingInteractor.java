/*
 * Dashboard-facing entry point for a tracked activity: the command methods turn user actions into
 * status changes on ActivityProcessor, skip goes to the coached processor, and the observing
 * methods read status, errors and the current activity from ActivityProcessorStateKeeper. Commands
 * therefore do not return results; callers see their effect through observeActivityStatus. Errors
 * while waiting for the activity pass through an ErrorHandlingHelper built with this class's tag.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.activity.processing.ActivityProcessor;
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor;
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;

import io.reactivex.Flowable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardActivityProcessingInteractor {
    //region fields

    private static final String TAG = "ActivityProcessingInteractor";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    private final ActivityProcessorStateKeeper state;
    private final ActivityProcessor processor;
    private final CoachedActivityProcessor processorCoached;
    private final ErrorHandlingHelper errorHandling;

    //endregion

    @Inject
    public DashboardActivityProcessingInteractor(final ActivityProcessorStateKeeper state,
                                                 final ActivityProcessor processor,
                                                 final CoachedActivityProcessor processorCoached,
                                                 final ErrorClassifierApi errorClassifier) {
        this.state = state;
        this.processor = processor;
        this.processorCoached = processorCoached;
        // The helper is built here rather than injected because it needs this class's TAG together
        // with the classifier.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);

        // Logged at warn level on every construction, which makes extra instances visible in the
        // logs.
        log.warn("created!");
    }

    //region logic

    public void start() {
        // Each command only requests the status change; the new status reaches observers through
        // state.observeStatus once the processor applies it.
        processor.changeStatus(DCActivityStatus.STARTED);
    }

    public void autopause() {
        processor.changeStatus(DCActivityStatus.AUTOPAUSED);
    }

    public void pause() {
        processor.changeStatus(DCActivityStatus.PAUSED);
    }

    public void stop() {
        processor.changeStatus(DCActivityStatus.STOPPED);
    }

    public void delete() {
        processor.changeStatus(DCActivityStatus.CANCELLED);
    }

    /**
     * Skipping is a coaching action, so it goes to the coached processor rather than the status
     * path.
     */
    public void skip() { processorCoached.skip(); }

    //endregion

    //region observing

    public boolean wasStartedOnce() {
        // Reads from the state keeper, so the answer reflects earlier sessions' state rather than
        // anything held in this interactor.
        return state.wasStartedPreviously();
    }

    public Flowable<DCActivityStatus> observeActivityStatus() {
        return state.observeStatus();
    }

    public Flowable<ActivityProcessorError> observeActivityProcessingErrors() {
        return state.observeErrors();
    }

    public Single<DCActivity> waitForActivity() {
        // Failures from waitFor are passed to resumeSingle with the label "waitForInitialization",
        // which decides what the caller's Single does next.
        return state
                .waitFor()
                .onErrorResumeNext(err -> errorHandling.resumeSingle(err, "waitForInitialization"));
    }

    public Single<Boolean> usesHrSensor() {
        // Asks the processor whether a heart rate sensor is in use.
        return processor.getSensorUsed();
    }

    //endregion
}
