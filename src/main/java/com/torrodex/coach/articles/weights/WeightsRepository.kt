/*
 * Implements LatestWeightsSource by handing UserSessionFacade.withAuthOrFallback a gateway request
 * for recent weights plus an empty-list fallback, then routing any error from the resulting Single
 * to an ErrorHandlingHelper whose result replaces it.
 */
package com.torrodex.coach.articles.weights

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.WeightRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Single
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.domain.entities.weight.model.WeightEntry

/**
 * Watch information concerning weight only.
 * Loads the latest weight records, falling back to an empty list.
 */
class WeightsRepository(
    private val userInteractor: UserSessionFacade,
    private val weightGateway: WeightRepository,
    errorClassifier: ErrorClassifierApi,
) : LatestWeightsSource {

    /**
     * Lazy, so the helper is built only when first needed, from this class's TAG and the injected
     * classifier.
     */
    private val errorHandler by lazy { ErrorHandlingHelper(TAG(), errorClassifier) }

    override fun loadLatestWeights(): Single<List<WeightEntry>> {
        return userInteractor.withAuthOrFallback(
            requester = { weightGateway.getRecentWeights(3) },
            fallback = { emptyList() }
        ).onErrorResumeNext { errorHandler.resumeSingle(it, "loadLatestWeights()") }
    }

    companion object
}
