package com.torrodex.coach.domain.common;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the pages loaded so far for each key and loads the next one on request. Each change is
 * handed to push, which publishes the key's whole set.
 */
public abstract class DCPaginationKeeper<K, V> {

    private final Map<K, DCPaginationSet<V>> sets = new ConcurrentHashMap<>();
    private final SchedulersWrapper schedulers;

    protected DCPaginationKeeper(SchedulersWrapper schedulers) {
        this.schedulers = schedulers;
    }

    /**
     * fromInitialPage is true when the set holds only the first page, i.e. a new list starts.
     */
    protected abstract void push(K key, boolean fromInitialPage);

    protected DCPaginationSet<V> findSet(K key) {
        return sets.computeIfAbsent(key, k -> new DCPaginationSet<>());
    }

    /**
     * Loads the page after the last one loaded for the key, unless the last one said there is no
     * next page.
     */
    public Completable loadNextPageIfPresented(K key, Function<Integer, Single<DCPaginationResponse<V>>> loader) {
        return Completable.defer(() -> {
            DCPaginationSet<V> set = findSet(key);
            if (set.isFinished()) return Completable.complete();
            return loader.apply(set.getNextPage())
                    .doOnSuccess(page -> addPage(key, page))
                    .ignoreElement();
        }).subscribeOn(schedulers.getComputation());
    }

    public synchronized void addPage(K key, DCPaginationResponse<V> page) {
        DCPaginationSet<V> set = findSet(key);
        boolean initial = set.getData().isEmpty();
        set.addPage(page);
        push(key, initial);
    }

    /**
     * Items fetched all at once (by ids, with no paging) make a set that has no next page.
     */
    public void addPage(K key, List<V> items) {
        addPage(key, new DCPaginationResponse<>(items.size(), DCPaginationResponse.NO_NEXT_PAGE, items));
    }

    /**
     * Replaces the item of the key's set that is found by equals, or appends it when none is.
     */
    public synchronized void addOrReplace(K key, V item) {
        DCPaginationSet<V> set = findSet(key);
        int index = set.getData().indexOf(item);
        if (index >= 0) set.set(index, item);
        else set.addPage(new DCPaginationResponse<>(set.getTotalSize(), set.getNextPage(), java.util.Collections.singletonList(item)));
        push(key, false);
    }

    /**
     * Every kept item that matches, with its key; empty when none does.
     */
    public Maybe<List<Pair<K, V>>> findBy(Predicate<V> predicate) {
        return Maybe.defer(() -> {
            List<Pair<K, V>> found = new ArrayList<>();
            for (Map.Entry<K, DCPaginationSet<V>> entry : sets.entrySet()) {
                for (V item : entry.getValue().getData()) {
                    if (predicate.test(item)) found.add(new Pair<>(entry.getKey(), item));
                }
            }
            return found.isEmpty() ? Maybe.<List<Pair<K, V>>>empty() : Maybe.just(found);
        });
    }

    /**
     * Drops the key's pages, so the next load starts from the first page, and publishes the empty set.
     */
    public Completable clearData(K key) {
        return Completable.fromAction(() -> {
            sets.remove(key);
            push(key, true);
        });
    }
}
