/*
 * Extends the base entry with a persisted timestamp. init reads the stored meta and refreshes when
 * it is more than a day old; if storage is still empty afterwards, it publishes the persisted data
 * with its stored timestamp. Persisting here only clears the entry and saves its meta, and
 * subclasses supply cached data through collectCachedData.
 */
package com.torrodex.coach.domain.personalized.common.cache;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.joda.time.DateTime;

public abstract class SupportMetaCacheEntry<T> extends SupportCacheEntry<T> {

    public SupportMetaCacheEntry(
            DC24CacheEntry entryName,
            RuntimeStorage<T> runtimeStorage,
            SchedulersWrapper schedulers,
            PersonalizedCacheGatewayApi cache
    ) {
        super(entryName, runtimeStorage, schedulers, cache);
    }

    @Override
    protected Completable init() {
        // A failed meta fetch falls back to old meta. Errors from the expiry refresh are swallowed
        // before the cache fallback step, so that step still runs.
        return cache.fetchMeta(entryName)
                .onErrorReturn(t -> DCPersonalizedMeta.old(entryName))
                .observeOn(workerThread)
                .flatMapCompletable(meta -> RxUtils.callIfOrComplete(
                        checkCacheExpired(meta.getUpdated()),
                        () -> this.refresh("init")))
                .onErrorComplete()
                .andThen(Completable.defer(() -> RxUtils.callIfOrComplete(
                        runtimeStorage.currentState().getState() == CacheResult.State.EMPTY,
                        this::publishFromCache
                )))
                .doFinally(() -> initializationInProgress.set(false))
                .onErrorComplete()
                ;
    }

    protected boolean checkCacheExpired(DateTime updated) {
        // For example, an update at 10:00 yesterday plus one day is 10:00 today, so the cache
        // counts as expired once the current time passes 10:00.
        return updated.plusDays(1).isBefore(DateTime.now());
    }

    @Override
    protected Completable replaceCacheContent(DCPersonalizedResult<T> data) {
        return cache.clearAllOf(entryName)
                .andThen(cache.saveMeta(data.getMeta()));
    }

    protected final Completable publishFromCache() {
        // Zips the cached data with the stored timestamp, so the published meta keeps the old
        // update time rather than now. A failed meta fetch uses the timestamp of old meta, and any
        // other failure goes to publishFailed.
        return Single.zip(
                collectCachedData().map(PrimitiveWrapper::getValue),
                cache.fetchMeta(entryName)
                        .onErrorReturnItem(DCPersonalizedMeta.old(entryName)).map(DCPersonalizedMeta::getUpdated),
                Pair::of)
                .doOnSubscribe(d -> log.debug("collectCacheData()"))
                .subscribeOn(workerThread)
                .flatMapCompletable(p -> publish(p.first, p.second))
                .onErrorResumeNext(t -> publishFailed());
    }

    protected Single<PrimitiveWrapper<T>> collectCachedData() {
        // The default supplies an empty wrapper; subclasses override it to read real cached data.
        return Single.just(PrimitiveWrapper.empty());
    }
}
