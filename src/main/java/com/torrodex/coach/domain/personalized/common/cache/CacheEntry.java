package com.torrodex.coach.domain.personalized.common.cache;

import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Robust persistence cache to manage main data needed for presentation layer
 *
 * @param <T> - type of payload content
 */
public interface CacheEntry<T> {

    // Basic API
    Flowable<CacheResult<T>> observeData();

    /**
     * Completes with the first emission of observeData, including any initialization it triggers.
     */
    Single<CacheResult<T>> observeCurrent();

    Completable invalidate(String reason);

    /**
     * Refresh runs invalidate before reloading, so its subscribers also see an invalidate signal.
     */
    Completable refresh(String reason);

    void stop();

    // Auxiliary API
    List<DC24CacheEntry> invalidatesWith();

    /**
     * Signals carry no payload; only their arrival matters.
     */
    Flowable<Object> observeInvalidate();

    Flowable<Object> observeRefresh();


}
