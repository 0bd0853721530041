/*
 * Answers the app block check from the catalog repository by taking the result of observeLocales
 * and passing T a lambda. That lambda receives any error, logs it, and turns it into either a
 * fallback value or the shared error handler's result.
 */
package com.torrodex.coach.articles.appblock

import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Single
import org.slf4j.LoggerFactory

class AppBlockInteractor(
    errorClassifierApi: ErrorClassifierApi,
    featureConfigurationGatewayApi: CatalogRepository,
) : AppBlockChecker {

    companion object {
        /**
         * The logger and ErrorHandlingHelper share the tag "BlockAppInteractor", which differs from the
         * class name.
         */
        private val logger = LoggerFactory.getLogger("BlockAppInteractor")
    }

    private val featureConfigurationGateway = featureConfigurationGatewayApi
    private var errorHandler = ErrorHandlingHelper("BlockAppInteractor", errorClassifierApi)

    override fun fetchAppBlockStatus(): Single<AppBlockerParams> {
        return featureConfigurationGateway.observeLocales().T { error ->
            logger.warn("app block checking failure", error)
            // An IllegalArgumentException yields AppBlockerParams(false) as a normal value, while
            // any other error goes to ErrorHandlingHelper under the name
            // "shouldShowAppBlockerPopup".
            if (error is IllegalArgumentException) {
                Single.just(AppBlockerParams(false))
            } else errorHandler.handleError(error, "shouldShowAppBlockerPopup")
        }
    }
}
