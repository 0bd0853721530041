/*
 * Read-side contract for review statistics, implemented by ReviewStatsInteractor: observeStats
 * streams stats per key and updateStatistics refreshes them from the gateway.
 */
package com.torrodex.coach.articles.reviewstats

import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.Completable
import io.reactivex.Flowable

interface ReviewStatsSource {

    fun observeStats(key: ResourceKey): Flowable<PrimitiveWrapper<DCReviewStats>>
    fun updateStatistics(key: ResourceKey): Completable
}
