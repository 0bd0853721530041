/*
 * Asynchronous availability checks for coaching models and programs, keyed by model id.
 */
package com.torrodex.coach.articles.availability

import io.reactivex.Single

interface AvailabilityPolicy {
    fun isCoachingAvailable(modelId: String): Single<Boolean>
    fun isProgramAvailable(modelId: String): Single<Boolean>
}
