package com.torrodex.coach.articles.weights

import com.torrodex.coach.articles.activity3.Activity2
import com.torrodex.coach.articles.s21.b0

/**
 * Both calls return Activity2 lists, not the WeightEntry lists of LatestWeightsSource.
 */
interface WeightsDataSource {
    /**
     * Load a few recent weight records.
     */
    fun getRecentWeights(): b0<List<Activity2>>

    /**
     * Fetch all weight records.
     */
    fun getAllWeights(): b0<List<Activity2>>
}
