package com.torrodex.coach.articles.contract;

import java.util.List;

import com.torrodex.coach.domain.personalized.common.cache.CacheEntry;
import com.torrodex.coach.articles.cache.CacheItem;
import com.torrodex.coach.articles.cache.CacheRecord;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * A cache store component
 */

public interface CacheStore {

    /**
     * Load entries
     *
     * @param filter      filter query
     * @param supportedOs support os
     * @return List of entries
     */
    Single<List<CacheEntry>> loadEntries(String filter, String supportedOs);

    /**
     * Load items for the given filter
     *
     * @param filter filter
     * @return list of items
     */
    Single<List<CacheItem>> loadItems(String filter);

    /**
     * Delete entry with the label
     *
     * @param label search label
     */
    Completable deleteItem(String label);

    /**
     * Clear the store
     */
    Completable clear();

    /**
     * Save item
     *
     * @param cacheItem to save
     */
    Completable saveItem(String cacheItem);

    /**
     * Remove entry with the label
     *
     * @param label search label
     */
    Completable removeItem(String label);

    /**
     * Load single entry by label
     */
    Single<CacheRecord> loadEntry(String label);

    /**
     * Load summary
     *
     * @return cache item summary
     */
    Single<CacheItem> loadSummary(String label);

    /**
     * The three record shapes, CacheEntry, CacheItem and CacheRecord, are each loaded by label.
     */
    Single<CacheEntry> loadFirst(String label);

    /**
     * Returns every CacheRecord for a label, while loadEntry returns only one.
     */
    Single<List<CacheRecord>> loadAll(String label);

    /**
     * saveFirst, saveSecond and saveThird store a CacheEntry, a CacheItem and a CacheRecord in
     * turn; saveItem takes a plain String instead.
     */
    Completable saveFirst(CacheEntry entry);

    Completable saveSecond(CacheItem item);

    Completable saveThird(CacheRecord record);
}
