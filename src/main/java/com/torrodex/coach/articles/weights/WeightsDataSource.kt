package com.torrodex.coach.articles.weights

import com.torrodex.coach.articles.activity3.Activity2
import io.reactivex.Single

/**
 * Both calls return Activity2 lists, not the WeightEntry lists of LatestWeightsSource.
 */
interface WeightsDataSource {
    /**
     * Load a few recent weight records.
     */
    fun getRecentWeights(): Single<List<Activity2>>

    /**
     * Fetch all weight records.
     */
    fun getAllWeights(): Single<List<Activity2>>
}
