/*
 * Functional interface that asynchronously yields celebration data for one activity id.
 */
package com.torrodex.coach.articles.celebration2

import io.reactivex.Single

fun interface CelebrationProvider {
    fun getCelebrationForActivity(activityId: String): Single<CelebrationDomain>
}
