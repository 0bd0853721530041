/*
 * Clears stored cache data and resets in-memory cache entries for a fixed, insertion-ordered map
 * from cache keys to entries. invalidate() clears each key in the gateway and then invalidates
 * each entry, and refresh() runs that same invalidation before asking each entry to refresh. The
 * All subclass also wipes the whole gateway cache before those steps. The returned Completables
 * are lazy and do nothing until subscribed, while the silent variants subscribe at once.
 */
package com.torrodex.coach.domain.personalized.common.helper;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.personalized.common.cache.CacheEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Used to invalidate / refresh a list of cache entries
 */
public class CacheController {

    public static final Logger log = LoggerFactory.getLogger("CacheController");

    /**
     * Used to clear all cache
     */
    public static class All extends CacheController {

        public All(final PersonalizedCacheGatewayApi cache, final LinkedHashMap<DC24CacheEntry, CacheEntry> entries) {
            super(cache, entries);
        }

        /**
         * super.refresh() calls invalidate() by virtual dispatch, which lands in this class's
         * invalidate(), so a refresh runs clearAll here and again before the entries refresh.
         */
        @Override
        public Completable refresh() {
            return cache.clearAll().andThen(super.refresh());
        }

        @Override
        public Completable invalidate() {
            return cache.clearAll().andThen(super.invalidate());
        }
    }

    protected final PersonalizedCacheGatewayApi cache;
    /**
     * Iterated in insertion order, so keys are cleared and entries invalidated or refreshed in the
     * order they were put into the map.
     */
    protected final LinkedHashMap<DC24CacheEntry, CacheEntry> entries;

    public CacheController(final PersonalizedCacheGatewayApi cache, final LinkedHashMap<DC24CacheEntry, CacheEntry> entries) {
        this.cache = cache;
        this.entries = entries;
    }

    public Completable invalidate() {
        // The gateway clear completes before any entry is invalidated, and an error in the clear
        // ends the chain before the entries are touched.
        return doClearCache().andThen(doInvalidate());
    }

    public Completable refresh() {
        return invalidate().andThen(doRefresh());
    }

    /**
     * Invalidates silently using default result consumer
     *
     * @return subscriber
     */
    public Disposable invalidateSilently() {
        // Errors go to the empty consumer, so a failed invalidation is not reported to the caller;
        // disposing the returned Disposable cancels it.
        return invalidate().subscribe(RxUtils.emptyAction(), RxUtils.emptyConsumer());
    }

    /**
     * Refreshes silently using default result consumer
     *
     * @return subscriber
     */
    public Disposable refreshSilently() {
        return refresh().subscribe(RxUtils.emptyAction(), RxUtils.emptyConsumer());
    }

    public Completable doStopLoading() {
        // Entries are stopped only when the Completable is subscribed, not when this method is
        // called.
        return Completable.fromAction(() -> {
            for (CacheEntry entry : entries.values()) {
                entry.stop();
            }
        });
    }

    private Completable doClearCache() {
        // defer reads the map at subscription time, and concat clears one key at a time, stopping
        // at the first key that fails.
        return Completable.defer(() -> RxUtils.callIfOrComplete(!entries.isEmpty(), () ->
                Completable.concat(LambdaUtils.map(entries.keySet(), cache::clearAllOf))));
    }

    private Completable doRefresh() {
        return Completable.defer(() -> RxUtils.callIfOrComplete(!entries.isEmpty(), () ->
                Completable.concat(LambdaUtils.map(entries.values(), entry -> entry.refresh("controller")))));
    }

    private Completable doInvalidate() {
        return Completable.defer(() -> RxUtils.callIfOrComplete(!entries.isEmpty(), () ->
                Completable.concat(LambdaUtils.map(entries.values(), entry -> entry.invalidate("doInvalidate")))));
    }
}
