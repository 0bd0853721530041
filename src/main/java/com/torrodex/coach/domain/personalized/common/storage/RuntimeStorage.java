package com.torrodex.coach.domain.personalized.common.storage;

import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runtime storage.
 * Holds recent result or error during current app session.
 *
 * @param <T> type of the stored data
 */
public interface RuntimeStorage<T> {

    /**
     * Create storage with for Subjects with non-null content
     * In case of missed content value falls back to {@code fallback}
     *
     * @return storage for the given cache entry
     */
    static <T> RuntimeStorage<T> storageOfSubject(DC24CacheEntry name, T fallback) {
        // Names the logger after the cache entry so each storage's logs can be told apart, e.g.
        // USER_TOP_SPORTS logs as "Storage(USER_TOP_SPORTS)".
        Logger log = LoggerFactory.getLogger("Storage(" + name.name() + ")");
        return new RuntimeSubjectStorage<>(name, fallback, log);
    }

    /**
     * Create subject for Sections with non-null content
     * In case of missed content value falls back to empty list
     *
     * @return storage for the given section
     */
    static RuntimeStorage<List<DCPersonalizedContentPreview>> storageOfSection(DCPersonalizedSection section) {
        // The section's nameInCache is passed as the DC24CacheEntry of the storage, so a section
        // shares its logger name and meta name with that entry.
        Logger log = LoggerFactory.getLogger("Storage(" + section.nameInCache + ")");
        // The fallback is an immutable empty list, so readers of a failed or empty state get no
        // null but must not modify the list.
        return new RuntimeSubjectStorage<>(section.nameInCache, Collections.emptyList(), log);
    }

    /**
     * Drop current result & error.
     */
    void clear();

    /**
     * Retrieve state of cached value: succeeded, failed or raw.
     */
    CacheResult<T> currentState();

    /**
     * Subscribe for the actual cache state.
     *
     * @return stream of non-EMPTY cache states
     */
    Flowable<CacheResult<T>> observeContent();

    /**
     * Main method to put new data into storage.
     */
    void publishData(T data, DCPersonalizedMeta meta);

    /**
     * Main method to put new error info into storage.
     */
    void publishFail();
}
