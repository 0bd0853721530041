package com.torrodex.coach.articles.availability

import com.torrodex.coach.articles.s21.Single

/**
 * Availability checks by model id, each answered as a single Boolean.
 */
internal interface AvailabilityPolicy {
    fun isCoachingAvailable(modelId: String): Single<Boolean>
    fun isProgramAvailable(modelId: String): Single<Boolean>
}
