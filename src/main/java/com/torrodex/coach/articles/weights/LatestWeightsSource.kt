package com.torrodex.coach.articles.weights

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.domain.entities.weight.model.WeightEntry

/**
 * Source of the latest weight records.
 */
interface LatestWeightsSource {
    /**
     * Fetch the latest weight records.
     */
    fun loadLatestWeights(): b0<List<WeightEntry>>
}
