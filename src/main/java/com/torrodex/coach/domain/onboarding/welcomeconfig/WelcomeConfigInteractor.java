/*
 * Turns the feature-configuration gateway's boolean for the one-ID flow into a OneIdConfig value.
 * Gateway failures are logged and replaced by a fixed default, so callers never receive an error
 * from this lookup.
 */
package com.torrodex.coach.domain.onboarding.welcomeconfig;

import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;

import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WelcomeConfigInteractor {

    public static final String TAG = "WelcomeConfigurationInteractor";

    public static final Logger log = LoggerFactory.getLogger(TAG);

    private final FeatureConfigurationGatewayApi featureConfigGateway;

    @Inject
    WelcomeConfigInteractor(FeatureConfigurationGatewayApi gateway) {
        this.featureConfigGateway = gateway;
    }

    /**
     * A gateway value of true becomes ONE_ID_FLOW_ENABLED and false becomes ONE_ID_FLOW_DISABLED.
     * Any error is logged as a warning and then replaced by ONE_ID_FLOW_ENABLED, so a failed
     * lookup leaves the flow on.
     */
    public Single<OneIdConfig> getOneIdFlowEnabled() {

        return featureConfigGateway.isOneIdFlowEnabled()
                .map(oneId -> oneId
                        ? OneIdConfig.ONE_ID_FLOW_ENABLED
                        : OneIdConfig.ONE_ID_FLOW_DISABLED
                )
                .doOnError(error -> log.warn("Could not load getOneIdFlowEnabled", error))
                .onErrorResumeNext(Single.just(OneIdConfig.ONE_ID_FLOW_ENABLED));
    }

}
