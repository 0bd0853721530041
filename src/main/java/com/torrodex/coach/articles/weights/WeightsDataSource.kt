package com.torrodex.coach.articles.weights

import com.torrodex.coach.domain.entities.DCActivity
import io.reactivex.Single

/**
 * Both calls return DCActivity lists, not the WeightEntry lists of LatestWeightsSource.
 */
interface WeightsDataSource {
    /**
     * Load a few recent weight records.
     */
    fun getRecentWeights(): Single<List<DCActivity>>

    /**
     * Fetch all weight records.
     */
    fun getAllWeights(): Single<List<DCActivity>>
}
