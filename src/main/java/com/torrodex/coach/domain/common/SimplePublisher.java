package com.torrodex.coach.domain.common;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Publishes the latest set of each key; a new observer gets the latest one at once.
 */
public class SimplePublisher<K, V> {

    private final ConcurrentHashMap<K, BehaviorSubject<DCPaginationResponse<V>>> subjects = new ConcurrentHashMap<>();

    private BehaviorSubject<DCPaginationResponse<V>> subject(K key) {
        BehaviorSubject<DCPaginationResponse<V>> subject = subjects.get(key);
        if (subject == null) {
            subject = BehaviorSubject.create();
            BehaviorSubject<DCPaginationResponse<V>> previous = subjects.putIfAbsent(key, subject);
            if (previous != null) subject = previous;
        }
        return subject;
    }

    public Flowable<DCPaginationResponse<V>> observeBy(K key) {
        return subject(key).toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * An empty set that does not come from a first page (a cleared set) is not published, so
     * observers keep the last list until the new first page arrives.
     */
    public void notifySet(K key, DCPaginationSet<V> set, boolean fromInitialPage) {
        if (!fromInitialPage && set.getData().isEmpty()) return;
        subject(key).onNext(new DCPaginationResponse<>(set));
    }
}
