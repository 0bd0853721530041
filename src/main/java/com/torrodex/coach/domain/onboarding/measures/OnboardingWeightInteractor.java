/*
 * Serves the onboarding weight step. It reads the weight from the shared measures state, or a
 * sex-based default when none is set. Applying a chosen weight stores it, saves the measures
 * through SaveMeasuresCommand and then marks the weight step done. Both public paths hand errors
 * to ErrorHandlingHelper together with a label naming the method.
 */
package com.torrodex.coach.domain.onboarding.measures;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.DCUserMeasure;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.onboarding.SaveMeasuresCommand;
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper;
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class OnboardingWeightInteractor {
    private static final String TAG = "OnboardingWeightInteractor";

    private final MeasuresKeeper measuresKeeper;
    private final MeasuresPublisher measuresPublisher;

    private final AuthProcessingStateKeeper authProcessingStateKeeper;

    private final SaveMeasuresCommand saveMeasuresCommand;

    private final UserGatewayApi userGateway;
    private final ErrorHandlingHelper errorHandlingHelper;

    @Inject
    OnboardingWeightInteractor(ErrorClassifierApi errorClassifierApi,
                               UserGatewayApi userGateway,
                               MeasuresKeeper measuresKeeper,
                               MeasuresPublisher measuresPublisher,
                               AuthProcessingStateKeeper authProcessingStateKeeper,
                               SaveMeasuresCommand saveMeasuresCommand) {
        this.userGateway = userGateway;
        this.measuresKeeper = measuresKeeper;
        this.measuresPublisher = measuresPublisher;
        this.authProcessingStateKeeper = authProcessingStateKeeper;
        this.saveMeasuresCommand = saveMeasuresCommand;

        errorHandlingHelper = new ErrorHandlingHelper(TAG, errorClassifierApi);
    }

    public Single<Float> loadCurrentWeight() {
        return measuresPublisher.currentMeasuresState()
                .flatMap(measuresSelectionState -> Single.defer(() -> {
                    // The stored weight is used only when both the wrapper and its value are
                    // non-null; otherwise the default lookup runs.
                    DCUserMeasure<Float> weightWrapper = measuresSelectionState.getMeasures().getWeight();
                    if (weightWrapper != null && weightWrapper.getValue() != null) {
                        return Single.just(weightWrapper.getValue());
                    } else {

                        return getDefaultWeightForUser();
                    }
                }))
                .onErrorResumeNext(t-> errorHandlingHelper.resumeSingle(t, "loadCurrentWeight()"));
    }

    public Completable applyWeightValue(Float weight) {
        // The three steps run in order. A failing keeper update skips the save, and a failing save
        // leaves the weight step unmarked, so progress is recorded only after the measures were
        // saved. The save and progress Completables are obtained when this method is called but
        // subscribed only after the step before them completes.
        return measuresKeeper.applyWeightSelected(weight)
                .andThen(saveMeasuresCommand.execute())
                .andThen(authProcessingStateKeeper.applyWeightSelected(true))
                .onErrorResumeNext(t-> errorHandlingHelper.resumeCompletable(t, "applyWeightValue(%f)", weight));
    }

    private Single<Float> getDefaultWeightForUser() {
        // If the lookup yields no user, switchIfEmpty supplies true, so the male default weight is
        // returned.
        return userGateway.getLocalUserOrGuest()
                .flatMapSingleElement(userDto -> Single.just(userDto.isMale()))
                .switchIfEmpty(Single.just(true))
                .map(this::getDefaultWeightForSex);
    }

    /**
     * Returns a primitive float, which map in getDefaultWeightForUser boxes into the Float the
     * Single emits.
     */
    private float getDefaultWeightForSex(boolean isMale) {
        return isMale
                ? DCUser.DEFAULT_WEIGHT_MALE
                : DCUser.DEFAULT_WEIGHT_FEMALE;
    }
}
