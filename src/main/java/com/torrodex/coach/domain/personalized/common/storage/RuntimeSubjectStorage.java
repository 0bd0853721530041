/*
 * Keeps the latest result for one cache entry in a BehaviorSubject. It starts as an EMPTY result
 * holding the fallback value, so currentState has a value before anything is published.
 * publishData, publishFail and clear each push a new CacheResult that replaces the held one.
 * observeContent hands subscribers the current result and every later one, skipping EMPTY results.
 */
package com.torrodex.coach.domain.personalized.common.storage;

import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import org.slf4j.Logger;

/**
 * Storage based on inner {@link BehaviorSubject} instance.
 * Filters out EMPTY states on the whole stream, starts from current/fallback value.
 */
class RuntimeSubjectStorage<T> implements RuntimeStorage<T> {

    private final BehaviorSubject<CacheResult<T>> subject;
    private final DC24CacheEntry entryName;
    private final Logger log;
    private final T fallback;

    public RuntimeSubjectStorage(DC24CacheEntry entryName, T fallback, Logger log) {
        this.entryName = entryName;
        this.fallback = fallback;
        this.log = log;
        // The EMPTY seed carries the fallback as its result, so currentState returns the fallback
        // rather than null until the first publish.
        subject = BehaviorSubject.createDefault(
                new CacheResult<>(CacheResult.State.EMPTY, fallback, DCPersonalizedMeta.now(entryName)));
    }

    @Override
    public CacheResult<T> currentState() {
        return subject.getValue();
    }

    @Override
    public Flowable<CacheResult<T>> observeContent() {
        // BUFFER keeps every emitted result for a slow subscriber. The filter means a subscriber
        // that arrives after clear gets nothing until the next publishData or publishFail. hide
        // keeps callers from casting the stream back to the subject and pushing into it.
        return subject.toFlowable(BackpressureStrategy.BUFFER)
                .filter(r -> r.getState() != CacheResult.State.EMPTY)
                .hide();
    }

    @Override
    public void publishData(T data, DCPersonalizedMeta meta) {
        try {
            // A null data or meta throws here, before onNext. The catch then stores a FAIL result,
            // so such input is never held as SUCCESS.
            log.debug("publishData of {}({}): {}", meta.getName(), meta.getUpdated().toLocalTime(), data.getClass().getSimpleName());
            subject.onNext(new CacheResult<>(CacheResult.State.SUCCESS, data, meta));
        } catch (Exception e) {
            log.error("cache data publish failed", e);
            publishFail();
        }
    }

    @Override
    public void clear() {
        log.debug("clear()");
        subject.onNext(new CacheResult<>(CacheResult.State.EMPTY, fallback, DCPersonalizedMeta.now(entryName)));
    }

    @Override
    public void publishFail() {
        log.debug("publishFail()");
        // FAIL stores the fallback and a fresh meta, not the previous data, so an earlier SUCCESS
        // value is no longer visible through currentState after a failure.
        subject.onNext(new CacheResult<>(CacheResult.State.FAIL, fallback, DCPersonalizedMeta.now(entryName)));
    }
}
