/*
 * Paginated cache of reviews per resource key that forwards each state change to the shared
 * ReviewChangeNotifier, along with the key's current state and the fresh flag.
 */
package com.torrodex.coach.articles.reviewpages

import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.articles.pagination.PaginatedCache
import com.torrodex.coach.articles.reviews2.Review
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

/**
 * @see PaginatedCache
 * */
internal class ReviewStatsLoader(
    private val publisher: ReviewChangeNotifier,
    schedulers: SchedulersWrapper,
) : PaginatedCache<ResourceKey, Review>(schedulers) {

    override fun onStateChanged(
        key: ResourceKey,
        fresh: Boolean,
    ) {
        // Reads getState(key) when the change is reported, so the emitted page is whatever the
        // cache holds at that moment.
        publisher.emit(
            key = key,
            page = getState(key),
            fresh = fresh,
        )
    }

}
