/*
 * Decides whether to show the rate-the-app popup, and forwards the user's answer and usage
 * counters to a rate-app gateway. Popup eligibility combines five gateway reads with remote
 * feature parameters in one zip. Every other method hands back the gateway's own Completable.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.RateAppGatewayContract;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RateAppInteractor
{
    private final Logger logger = LoggerFactory.getLogger(RateAppInteractor.class);

    public enum UserResponse
    {
        NO, LATER, RATE_APP
    }

    private final RateAppGatewayContract rateAppGateway;
    private final FeatureConfigurationGatewayApi firebase;

    @Inject
    RateAppInteractor(RateAppGatewayContract rateAppGateway, FeatureConfigurationGatewayApi firebase)
    {
        this.rateAppGateway = rateAppGateway;
        this.firebase = firebase;
    }

    public Completable handleRateResult(UserResponse userResponse)
    {
        // Defer picks the gateway call only when the Completable is subscribed, so nothing runs at
        // creation and each new subscription calls the gateway again. A null response matches no
        // branch and yields an error Completable instead of throwing.
        return Completable.defer(() -> {
            if (userResponse == UserResponse.NO)
            {
                return rateAppGateway.handleNoResponse();
            }
            else if (userResponse == UserResponse.LATER)
            {
                return rateAppGateway.handleLaterResponse();
            }
            else if (userResponse == UserResponse.RATE_APP)
            {
                return rateAppGateway.handleRateResponse();
            }

            return Completable.error(new IllegalAccessException("Unsupported user choice"));
        });
    }

    public Completable incrementAppLaunchTimes()
    {
        return rateAppGateway.incrementAppLaunchTimes();
    }

    public Completable checkVersion()
    {
        return rateAppGateway.checkVersion();
    }

    /**
     * Returns whether the 'rate the app' popup should be displayed.
     *
     * The popup is shown when the dialog has not been consumed yet, the app launch count or the
     * performed sessions count reached the configured limit, and the feature is enabled.
     */
    public Single<Boolean> shouldShowPopup()
    {
        // Zip waits for all six Singles, and if any of them fails the result fails with that error
        // and no decision is made.
        return Single.zip(rateAppGateway.checkHasFinishedAndReset(),
                rateAppGateway.hasConsumedRateDialog(),
                rateAppGateway.getSessionsPerformedCount(),
                rateAppGateway.getAppLaunchTimes(),
                rateAppGateway.getLastVersionRateAppDialogDisplayed(),
                firebase.getRateTheAppParams(),
                (hasFinished, hasConsumed, sessionsCount, launchCount, lastVersion, params) -> {
                    // Either threshold is enough. With a launch limit of 5 and a session limit of
                    // 3, 2 launches and 3 sessions pass, so the popup shows if the dialog was not
                    // consumed and the feature is enabled.
                    boolean launchCountPassed = launchCount >= params.getAppLaunchCount() ||
                            sessionsCount >= params.getSessionCount();

                    return !hasConsumed && launchCountPassed
                            && params.getEnabled();
                });
    }

    public Completable hadEndSession(boolean hadEndSession)
    {
        return rateAppGateway.hadEndSession(hadEndSession);
    }
}
