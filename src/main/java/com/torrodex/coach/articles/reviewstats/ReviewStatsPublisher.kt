package com.torrodex.coach.articles.reviewstats

import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/**
 * Manages the publication and observation of reviews statistics for different resources.
 *
 * This class maintains a map of [BehaviorSubject]s for each [ResourceKey] to track and publish
 * reviews statistics updates. It provides methods to publish statistics, observe statistics changes,
 * and manage subjects associated with different resource keys.
 */
internal class ReviewStatsPublisher {

    /**
     * One subject per key, created on first use and never removed.
     */
    private val statsSubjects: MutableMap<ResourceKey, BehaviorSubject<PrimitiveWrapper<DCReviewStats>>> =
        HashMap()

    /**
     * Retrieves or creates a BehaviorSubject for the given resource key to track statistics updates.
     */
    private fun findOrCreateSubject(key: ResourceKey): BehaviorSubject<PrimitiveWrapper<DCReviewStats>> =
        synchronized(statsSubjects) {
            // Locked so that two threads asking for the same new key share one subject instead of
            // each creating its own.
            statsSubjects.getOrPut(key) { BehaviorSubject.create() }
        }

    /**
     * Publishes statistics for a given resource key.
     */
    fun publishStats(key: ResourceKey, stats: DCReviewStats) {
        findOrCreateSubject(key).onNext(PrimitiveWrapper(stats))
    }

    fun emitStats(key: ResourceKey, stats: PrimitiveWrapper<DCReviewStats>) {
        findOrCreateSubject(key).onNext(stats)
    }
    /**
     * A new subscriber gets the last stats for the key at once, or nothing until the first
     * publish.
     */
    fun observeStats(key: ResourceKey): Flowable<PrimitiveWrapper<DCReviewStats>> = findOrCreateSubject(key)
        .toFlowable(BackpressureStrategy.LATEST)
        .hide()


    /**
     * Observes changes in statistics.
     */
    fun observeStatsFor(keys: List<ResourceKey>): Flowable<List<PrimitiveWrapper<DCReviewStats>>> = Flowable.defer {
        // Deferred so the subjects are looked up at subscription. combineLatest emits only once
        // every key has emitted; an empty key list completes without emitting.
        val collection = keys.map { observeStats(it) }
        // The output list follows the order of keys.
        Flowable.combineLatest(collection) { latestItems -> latestItems.map { it as PrimitiveWrapper<DCReviewStats> } }
    }

}
