/*
 * Saves the measures currently chosen in onboarding, choosing the path from the current auth
 * processing state. A registered user's measures are initialized and pushed, with retries. Any
 * other mode only initializes guest measures. Both paths update the personalized cache with
 * USER_DATA on completion, and only the user path also queues the account-created delayed action.
 */
package com.torrodex.coach.domain.onboarding;

import com.torrodex.coach.domain.action.ActionPool;
import com.torrodex.coach.domain.action.model.DelayedAction;
import com.torrodex.coach.domain.action.model.DelayedActionType;
import com.torrodex.coach.domain.error.onboarding.MeasuresValidationException;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher;
import com.torrodex.coach.domain.onboarding.model.AuthProcessingState;
import com.torrodex.coach.domain.onboarding.model.MeasuresSelectionState;
import com.torrodex.coach.domain.onboarding.model.UserMode;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher;
import com.torrodex.coach.domain.personalized.CacheUpdateEvent;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class SaveMeasuresCommand {

    private final ActionPool actionPool;

    private final MeasuresPublisher measuresPublisher;
    private final AuthProcessingStatePublisher authProcessingStatePublisher;
    private final UserGatewayApi userGateway;
    private final PersonalizedCacheUpdater cacheUpdater;

    @Inject
    SaveMeasuresCommand(ActionPool actionPool,
                        MeasuresPublisher measuresPublisher,
                        AuthProcessingStatePublisher authProcessingStatePublisher,
                        UserGatewayApi userGateway,
                        PersonalizedCacheUpdater cacheUpdater) {
        this.actionPool = actionPool;

        this.measuresPublisher = measuresPublisher;
        this.authProcessingStatePublisher = authProcessingStatePublisher;
        this.userGateway = userGateway;
        this.cacheUpdater = cacheUpdater;
    }

    public Completable execute() {
        return authProcessingStatePublisher
                .currentState()
                .flatMapCompletable(this::getSaveMeasuresCompletable);
    }

    /**
     * defer waits until subscription to build the chosen Completable. USER mode takes the push
     * path, and every other mode falls to the guest path.
     */
    private Completable getSaveMeasuresCompletable(AuthProcessingState state) {
        return Completable.defer(() -> {
            if (state.getUserMode() == UserMode.USER) {
                return saveAndPushUserMeasures();
            } else {
                return saveGuestMeasures();
            }
        });
    }


    /**
     * The same measures value is carried from init to push through Single.just, so the push sends
     * exactly what was initialized.
     */
    private Completable saveAndPushUserMeasures() {
        return measuresPublisher
                .currentMeasuresState()
                .map(MeasuresSelectionState::getMeasures)
                .flatMap(measures -> userGateway.initializeUserMeasures(measures).andThen(Single.just(measures)))
                .flatMapCompletable(userGateway::pushUserMeasures)
                .retry(2L)
                .onErrorResumeNext(throwable -> {
                    // The error seen here comes from the last of up to three attempts: retry(2)
                    // above resubscribes the whole chain, rereads and reinitializes the measures,
                    // and retries validation errors too. Only MeasuresValidationException fails
                    // the command; any other error, such as a failed push, becomes completion.
                    if (throwable instanceof MeasuresValidationException) {
                        return Completable.error(throwable);
                    } else {
                        return Completable.complete();
                    }
                })
                .doOnComplete(() -> {
                    // This runs after the error handler, so it also runs when a non-validation
                    // error was swallowed; for example, three failed pushes still update the cache
                    // and queue the account-created action.
                    cacheUpdater.update(CacheUpdateEvent.USER_DATA);
                    actionPool.addAction(new DelayedAction(DelayedActionType.SHOW_ACCOUNT_CREATED));
                });
    }

    /**
     * There is no retry or error handling here, so an initialization error reaches the subscriber
     * and the cache update is skipped.
     */
    private Completable saveGuestMeasures() {
        return measuresPublisher
                .currentMeasuresState().map(MeasuresSelectionState::getMeasures)
                .flatMapCompletable(userGateway::initializeGuestMeasures)
                .doOnComplete(() -> cacheUpdater.update(CacheUpdateEvent.USER_DATA));
    }
}
