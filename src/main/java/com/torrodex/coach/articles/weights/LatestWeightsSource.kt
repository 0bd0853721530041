package com.torrodex.coach.articles.weights

import io.reactivex.Single
import com.torrodex.coach.domain.entities.weight.model.WeightEntry

/**
 * Source of the latest weight records.
 */
interface LatestWeightsSource {
    /**
     * Fetch the latest weight records.
     */
    fun loadLatestWeights(): Single<List<WeightEntry>>
}
