/*
 * Serves the onboarding height step. It reads the height from the shared measures state and falls
 * back to a sex-based default taken from the local user or guest. A chosen height is stored in
 * MeasuresKeeper before the height step is marked done in AuthProcessingStateKeeper. Errors from
 * both public paths are handed to ErrorHandlingHelper together with a label naming the method.
 */
package com.torrodex.coach.domain.onboarding.measures;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.DCUserMeasure;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper;
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class OnboardingHeightInteractor {
    private static final String TAG = "OnboardingHeightInteractor";

    private final MeasuresPublisher measuresPublisher;
    private final MeasuresKeeper measuresKeeper;

    private final AuthProcessingStateKeeper authProcessingStateKeeper;

    private final UserGatewayApi userGateway;
    private final ErrorHandlingHelper errorHandlingHelper;

    @Inject
    OnboardingHeightInteractor(ErrorClassifierApi errorClassifierApi,
                               UserGatewayApi userGateway,
                               MeasuresKeeper measuresKeeper,
                               MeasuresPublisher measuresPublisher,
                               AuthProcessingStateKeeper authProcessingStateKeeper) {
        this.measuresKeeper = measuresKeeper;
        this.measuresPublisher = measuresPublisher;
        this.authProcessingStateKeeper = authProcessingStateKeeper;

        errorHandlingHelper = new ErrorHandlingHelper(TAG, errorClassifierApi);
        this.userGateway = userGateway;
    }

    public Single<Integer> loadCurrentHeight() {
        // Any failure along this chain, including one from the default-height user lookup, ends up
        // in the helper's resumeSingle.
        return measuresPublisher.currentMeasuresState()
                .flatMap(measuresSelectionState -> Single.defer(() -> {
                    // The stored height is used only when both the wrapper and its value are
                    // non-null; otherwise the default lookup runs.
                    DCUserMeasure<Integer> heightWrapper = measuresSelectionState.getMeasures().getHeight();
                    if (heightWrapper != null && heightWrapper.getValue() != null) {
                        return Single.just(heightWrapper.getValue());
                    } else {
                        return getDefaultHeightForUser();
                    }
                }))
                .onErrorResumeNext(t-> errorHandlingHelper.resumeSingle(t, "loadCurrentHeight()"));
    }

    public Completable applyHeightValue(Integer heightCm) {
        // andThen subscribes the progress update only after the keeper has stored the height, so a
        // failed store leaves the height step unmarked.
        return measuresKeeper.applyHeightSelected(heightCm)
                .andThen(authProcessingStateKeeper.applyHeightSelected(true))
                .onErrorResumeNext(t-> errorHandlingHelper.resumeCompletable(t, "applyHeightValue(%d)", heightCm));
    }

    private Single<Integer> getDefaultHeightForUser() {
        // If the lookup yields no user, switchIfEmpty supplies true, so the male default is used.
        return userGateway.getLocalUserOrGuest()
                .flatMapSingleElement(userDto -> Single.just(userDto.isMale()))
                .switchIfEmpty(Single.just(true))
                .map(this::getDefaultHeightForSex);
    }

    /**
     * true selects DCUser.DEFAULT_HEIGHT and false selects DCUser.DEFAULT_HEIGHT_FEMALE.
     */
    private int getDefaultHeightForSex(boolean isMale) {
        return isMale
                ? DCUser.DEFAULT_HEIGHT
                : DCUser.DEFAULT_HEIGHT_FEMALE;
    }
}
