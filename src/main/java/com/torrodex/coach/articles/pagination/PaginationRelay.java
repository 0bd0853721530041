package com.torrodex.coach.articles.pagination;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Flowable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one BehaviorSubject per key, created on first emit or observe, and feeds it events built
 * from a state snapshot and a stale flag. observe turns a key's subject into a Flowable that keeps
 * only the latest event under backpressure and passes the events through isFresh and getResponse.
 * Subjects are never removed, so a key keeps its last event for late observers.
 */
public class PaginationRelay<K, T> {
    private final Map<K, BehaviorSubject<PaginationEvent<T>>> subjects = new LinkedHashMap<>();

    private BehaviorSubject<PaginationEvent<T>> getOrCreateSubject(K key) {
        if (!subjects.containsKey(key)) {
            subjects.put(key, BehaviorSubject.create());
        }
        return subjects.get(key);
    }

    /**
     * isDirty becomes the event's stale flag, and the response is a snapshot of the state taken
     * now.
     */
    public void emit(K key, PaginationState<T> state, boolean isDirty) {
        getOrCreateSubject(key)
                .d(new PaginationEvent<>(
                        isDirty,
                        new PaginationResponse<>(state)));
    }

    public Flowable<PaginationResponse<T>> observe(K key) {
        return getOrCreateSubject(key)
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .t0()
                .d0(event -> isFresh(event))
                .A0(event -> getResponse(event));
    }

    /**
     * True for events not marked stale.
     */
    private static boolean isFresh(PaginationEvent event) throws Exception {
        return !event.stale;
    }

    private static PaginationResponse getResponse(PaginationEvent event) throws Exception {
        return event.response;
    }

    /**
     * Pairs a response snapshot with whether it came from a stale change.
     */
    private static class PaginationEvent<T> {
        final boolean stale;
        final PaginationResponse<T> response;

        PaginationEvent(boolean stale, PaginationResponse<T> response) {
            this.stale = stale;
            this.response = response;
        }
    }
}
