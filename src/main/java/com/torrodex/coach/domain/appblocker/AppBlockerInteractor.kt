/*
 * Decides whether the app-blocker popup appears by fetching its parameters from the feature
 * configuration gateway. Every fetch error is logged as a warning. An IllegalArgumentException
 * then resolves to disabled parameters, and any other error is handed to ErrorHandlingHelper.
 */
package com.torrodex.coach.domain.appblocker

import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import toothpick.InjectConstructor

@InjectConstructor
class AppBlockerInteractor(
    errorClassifierApi: ErrorClassifierApi,
    private val featureConfigurationGatewayApi: FeatureConfigurationGatewayApi
) {

    companion object {
        private const val TAG = "BlockAppInteractor"
        private val logger: Logger = LoggerFactory.getLogger(TAG)
    }

    /**
     * The injected classifier is used only here, together with the same tag the logger uses.
     */
    private var errorHandlingHelper: ErrorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifierApi)

    fun shouldShowAppBlockerPopup(): Single<AppBlockerParams> {
        return featureConfigurationGatewayApi.getAppBlockerParams()
            .onErrorResumeNext(Function<Throwable, SingleSource<out AppBlockerParams>> { err ->
                logger.warn("app block checking failure", err)
                // An invalid configuration means the blocker is simply not shown
                if (err is IllegalArgumentException) {
                    Single.just(AppBlockerParams(false))
                } else {
                    // Passes the method name with the error, and the helper decides which Single
                    // comes out.
                    errorHandlingHelper.resumeSingle(err, "shouldShowAppBlockerPopup")
                }
            })
    }
}
