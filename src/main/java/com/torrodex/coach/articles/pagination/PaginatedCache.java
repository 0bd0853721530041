/*
 * Keeps a PaginationState for each key, holding loaded items and the next page number, and drives
 * page loading with RxJava. Each mutation (add, put, putAll, reset) updates the state and then
 * calls onStateChanged, which subclasses implement to publish the change. loadPagesWith starts
 * from observeNextPageNumber, which is empty once a key has reached LAST_PAGE, and chains the
 * loader and updater onto it. The key map is guarded by synchronizing on it, while each state
 * guards its own contents.
 */
package com.torrodex.coach.articles.pagination;

import com.torrodex.coach.articles.schedulers.a;
import com.torrodex.coach.articles.tracking.a0;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PaginatedCache<K, T> {
    /**
     * getState creates the entries on first access and nothing removes them; reset clears a state
     * but keeps its entry.
     */
    private final Map<K, PaginationState<T>> itemsByKey;
    private final a scheduler;

    public PaginatedCache(a scheduler) {
        itemsByKey = new HashMap<>();
        this.scheduler = scheduler;
    }

    public void add(K key, T item) {
        getState(key).addItem(item);
        onStateChanged(key, false);
    }

    public void put(K key, PaginationResponse<T> response) {
        getState(key).applyResponse(response);
        onStateChanged(key, false);
    }

    public void putAll(K key, List<T> items) {
        List<T> oldItems = getState(key).getItems();
        // Items that are all cached already mean there is nothing more to load.
        boolean lastPage = oldItems.containsAll(items);
        int total = lastPage ? oldItems.size() : PaginationResponse.UNKNOWN_SIZE;
        // Example: with nextPage 2 and new items, the response has an unknown total and nextPage
        // 3; if all items are known, the total is the cached count and nextPage is LAST_PAGE.
        int nextPage = lastPage ? PaginationResponse.LAST_PAGE : getNextPage(key) + 1;
        put(key, new PaginationResponse<>(total, nextPage, items));
    }

    /**
     * Clears the key's items and page counters; it is the only caller here that passes stale as
     * true.
     */
    protected void reset(K key) {
        getState(key).reset();
        onStateChanged(key, true);
    }

    /**
     * Nothing is reset until the Completable is subscribed; it is subscribed on scheduler.a().
     */
    public Completable resetAsync(K key) {
        return Completable.fromAction(() -> resetUnchecked(key))
                .subscribeOn(scheduler.a());
    }

    protected abstract void onStateChanged(K key, boolean stale);

    /**
     * Builds an a0 from the key and item for each item that passes the filter, across all keys;
     * the Maybe completes empty instead of emitting an empty list.
     */
    public Maybe<List<a0<K, T>>> observeFiltered(Function<T, Boolean> filter) {
        return Maybe.defer(() -> filterItems(filter))
                .subscribeOn(scheduler.a());
    }

    private MaybeSource filterItems(Function<T, Boolean> filter) throws Exception {
        List<a0<K, T>> result = new ArrayList<>();
        // Holding the map lock for the whole scan stops getState from adding keys mid-iteration;
        // an exception from the filter ends the scan and becomes the Maybe's error.
        synchronized (itemsByKey) {
            for (Map.Entry<K, PaginationState<T>> entry : itemsByKey.entrySet()) {
                for (T item : entry.getValue().getItems()) {
                    if (filter.apply(item)) {
                        result.add(new a0<>(entry.getKey(), item));
                    }
                }
            }
        }
        if (result.isEmpty()) {
            return Maybe.empty();
        } else {
            return Maybe.just(result);
        }
    }

    /**
     * Any lookup, including reads such as getNextPage, adds an empty state for an unseen key.
     */
    protected PaginationState<T> getState(K key) {
        synchronized (itemsByKey) {
            if (!itemsByKey.containsKey(key)) {
                itemsByKey.put(key, new PaginationState<>());
            }
            return itemsByKey.get(key);
        }
    }

    /**
     * Deferred, so the page number is read at subscription time, not when the Maybe is built.
     */
    public Maybe<Integer> observeNextPageNumber(K key) {
        return Maybe.defer(() -> fetchNextPage(key));
    }

    private MaybeSource fetchNextPage(K key) throws Exception {
        int nextPage = getNextPage(key);
        if (nextPage == PaginationResponse.LAST_PAGE) {
            return Maybe.empty();
        } else {
            return Maybe.just(nextPage);
        }
    }

    /**
     * The default updater stores each loaded response with put, which merges its items and
     * advances nextPage.
     */
    public Completable loadPages(K key, Function<Integer, Single<PaginationResponse<T>>> loader) {
        return loadPagesWith(key, loader, response -> putUnchecked(key, response));
    }

    /**
     * R is free, so a custom updater decides how a loaded value changes the state.
     */
    public <R> Completable loadPagesWith(K key, Function<Integer, Single<R>> loader, Consumer<R> updater) {
        return observeNextPageNumber(key)
                .y(loader)
                .p(updater)
                .A();
    }

    protected int getNextPage(K key) {
        return getState(key).getNextPage();
    }

    private void putUnchecked(K key, PaginationResponse<T> response) throws Exception {
        put(key, response);
    }

    private void resetUnchecked(K key) throws Exception {
        reset(key);
    }
}
