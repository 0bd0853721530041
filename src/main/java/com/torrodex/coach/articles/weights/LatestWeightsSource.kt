package com.torrodex.coach.articles.weights

import io.reactivex.Single
import com.torrodex.coach.articles.weight3.WeightEntry

/**
 * Source of the latest weight records.
 */
interface LatestWeightsSource {
    /**
     * Fetch the latest weight records.
     */
    fun loadLatestWeights(): Single<List<WeightEntry>>
}
