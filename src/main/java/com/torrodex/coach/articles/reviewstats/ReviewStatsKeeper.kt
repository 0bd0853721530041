package com.torrodex.coach.articles.reviewstats

import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.review.DCReviewStats

/**
 * Manages the storage and updating of article reviews statistics locally.
 */
internal class ReviewStatsKeeper(private val publisher: ReviewStatsPublisher) {

    /**
     * A key is present only after stats were stored for it; a missing key is what makes the
     * interactor fetch.
     */
    private val statsByKey: MutableMap<ResourceKey, PrimitiveWrapper<DCReviewStats>> = HashMap()

    /**
     * Retrieves statistics associated with a specific resource.
     *
     * @param key The unique identifier of the resource.
     * @return The reviews statistics associated with the specified resource, or null if not found.
     */
    fun getStats(key: ResourceKey): PrimitiveWrapper<DCReviewStats>? = statsByKey[key]

    /**
     * Puts statistics associated with a specific resource.
     *
     * @param key The unique identifier of the resource.
     * @param stats The reviews statistics to be associated with the specified resource.
     */
    fun putStats(key: ResourceKey, stats: DCReviewStats) {
        // The map is written before publishing, so an observer reacting to the emission already
        // finds the new value through getStats.
        statsByKey[key] = PrimitiveWrapper(stats)
        publisher.publishStats(key, stats)
    }

    /**
     * The wrapper is stored and emitted as the same instance, without being wrapped again.
     */
    fun replaceStats(key: ResourceKey, stats: PrimitiveWrapper<DCReviewStats>) {
        statsByKey[key] = stats
        publisher.emitStats(key, stats)
    }
}
