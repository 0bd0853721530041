/*
 * Fetches the summary coaching data for an activity by reading its user session through the
 * gateway, in the device's default locale. An activity with no user session id gives an empty
 * Maybe and makes no gateway call.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.SumUpCoachingDataProvider;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.sumup.SumUpCoachingData;
import com.torrodex.coach.domain.gateways.SumUpCoachingDataGateway;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Depends on the gateway interface only, so the storage or network behind readUserSession can
 * change without touching this class.
 */
public class SumUpCoachingDataInteractor implements SumUpCoachingDataProvider {

    private final SumUpCoachingDataGateway coachingDataGateway;

    @Inject
    public SumUpCoachingDataInteractor(SumUpCoachingDataGateway coachingDataGateway) {
        this.coachingDataGateway = coachingDataGateway;
    }

    @Override
    public Maybe<SumUpCoachingData> getCoachingData(DCActivity activity) {
        // A null session id returns Maybe.empty(), so subscribers get completion with no value,
        // not an error.
        if (activity.getUserSessionId() != null) {
            return getProgramDataFromUserSession(activity.getUserSessionId()).toMaybe();
        }
        return Maybe.empty();
    }

    private Single<SumUpCoachingData> getProgramDataFromUserSession(String userSessionId) {
        // Locale.getDefault() is read when getCoachingData is called, not at subscription, so a
        // locale change after that call is not seen by the returned Single.
        return coachingDataGateway.readUserSession(userSessionId, Locale.getDefault());
    }
}
