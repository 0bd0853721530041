/*
 * Reports whether the session picture sharing feature is turned on, as read from the feature
 * configuration gateway.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
/**
 * Proxy class to get information about image sharing feature
 */
class PictureFeatureInteractor(featureConfigurationGatewayApi: FeatureConfigurationGatewayApi) {

    private val featureConfigurationGatewayApi: FeatureConfigurationGatewayApi =
        featureConfigurationGatewayApi

    /**
     * Any gateway error yields false, so callers treat a failed lookup as the feature being off.
     */
    fun isSessionPictureEnabled(): Single<Boolean> {
        return featureConfigurationGatewayApi
            .isPictureFeatureEnabled()
            .onErrorReturnItem(false)
    }
}
