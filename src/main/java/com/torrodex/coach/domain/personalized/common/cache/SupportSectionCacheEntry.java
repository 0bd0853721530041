/*
 * Cache entry for one personalized section's list of content previews, with its cache name and
 * runtime storage taken from that section. It persists the whole result through the gateway and
 * reads it back as the cached data.
 */
package com.torrodex.coach.domain.personalized.common.cache;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public abstract class SupportSectionCacheEntry extends SupportMetaCacheEntry<List<DCPersonalizedContentPreview>> {

    protected final DCPersonalizedSection section;

    /**
     * Holds the same gateway instance that is also passed to the superclass.
     */
    protected final PersonalizedCacheGatewayApi cache;

    public SupportSectionCacheEntry(DCPersonalizedSection section,
                                    PersonalizedCacheGatewayApi cache,
                                    SchedulersWrapper schedulers) {
        super(section.nameInCache, RuntimeStorage.storageOfSection(section), schedulers, cache);
        this.section = section;
        this.cache = cache;
    }

    @Override
    protected Completable replaceCacheContent(DCPersonalizedResult<List<DCPersonalizedContentPreview>> data) {
        // The meta name is the entry name set by publish, which is section.nameInCache here, so
        // only this section's data is cleared before saving.
        return cache.clearAllOf(data.getMeta().getName())
                .andThen(cache.save(data));
    }

    @Override
    protected Single<PrimitiveWrapper<List<DCPersonalizedContentPreview>>> collectCachedData() {
        // Wraps the fetched data so publishFromCache can unwrap it.
        return cache.fetch(this.section)
                .map(r -> new PrimitiveWrapper<>(r.getData()));
    }
}
