/*
 * Ties the cached storage to one HighlightSection: the entry name is section.nameInCache, the
 * runtime storage is a SingleEntryCache that starts as an empty list, and entries are read with
 * cacheGateway.fetch(section). Replacing content first runs the base clear and meta save, then
 * saves this section's items with the same meta.
 */
package com.torrodex.coach.articles.cache3

import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache5.SingleEntryCache

abstract class SectionCache constructor(
    private val section: HighlightSection,
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper
) : CachedStorage<List<PersonalizedItem>>(
    entryName = section.nameInCache,
    cacheGateway = cacheGateway,
    runtimeStorage = SingleEntryCache(section.nameInCache, emptyList()),
    schedulers = schedulers,
) {

    override fun fetchEntries(): Single<List<PersonalizedItem>> = cacheGateway.fetch(section)

    /**
     * The section save is chained after the base step, so the base clearAllOf always runs before
     * it and never after.
     */
    override fun replaceCacheContent(data: List<PersonalizedItem>, meta: PersonalizedMeta): Completable =
        super.replaceCacheContent(data, meta)
            .andThen(cacheGateway.save(section, data, meta))
}
