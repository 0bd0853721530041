package com.torrodex.coach.articles.pagination;

import com.torrodex.coach.articles.schedulers.a;
import com.torrodex.coach.articles.tracking.a0;
import com.torrodex.coach.articles.s21.b;
import com.torrodex.coach.articles.s21.b0;
import com.torrodex.coach.articles.s21.n;
import com.torrodex.coach.articles.s21.r;
import com.torrodex.coach.articles.y21.g;
import com.torrodex.coach.articles.y21.l;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one PaginationState per key, and every change is passed to onStateChanged. Map access is
 * guarded by locking on itemsByKey.
 */
public abstract class PaginatedCache<K, T> {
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
        // An empty list also counts as all cached and ends paging. Example: a repeat of 12 cached
        // items gives total 12 and LAST_PAGE; otherwise a next page of 2 becomes 3.
        int total = lastPage ? oldItems.size() : PaginationResponse.UNKNOWN_SIZE;
        int nextPage = lastPage ? PaginationResponse.LAST_PAGE : getNextPage(key) + 1;
        put(key, new PaginationResponse<>(total, nextPage, items));
    }

    /**
     * The stale flag is true here, so observers can tell a cleared state from newly loaded data.
     */
    protected void reset(K key) {
        getState(key).reset();
        onStateChanged(key, true);
    }

    public b resetAsync(K key) {
        return b.C(() -> resetUnchecked(key))
                .U(scheduler.a());
    }

    protected abstract void onStateChanged(K key, boolean stale);

    public n<List<a0<K, T>>> observeFiltered(l<T, Boolean> filter) {
        return n.i(() -> filterItems(filter))
                .M(scheduler.a());
    }

    private r filterItems(l<T, Boolean> filter) throws Exception {
        List<a0<K, T>> result = new ArrayList<>();
        // The map lock is held while iterating, so keys cannot be added mid-filter; each state's
        // items are read as a copy.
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
            return n.q();
        } else {
            return n.B(result);
        }
    }

    /**
     * An unknown key gets an empty state on first use, so even a read adds the key. The lock makes
     * the check and insert one step.
     */
    protected PaginationState<T> getState(K key) {
        synchronized (itemsByKey) {
            if (!itemsByKey.containsKey(key)) {
                itemsByKey.put(key, new PaginationState<>());
            }
            return itemsByKey.get(key);
        }
    }

    public n<Integer> observeNextPageNumber(K key) {
        return n.i(() -> fetchNextPage(key));
    }

    /**
     * LAST_PAGE marks the end; any other value is wrapped as the next page number.
     */
    private r fetchNextPage(K key) throws Exception {
        int nextPage = getNextPage(key);
        if (nextPage == PaginationResponse.LAST_PAGE) {
            return n.q();
        } else {
            return n.B(nextPage);
        }
    }

    /**
     * Each loaded response is stored through put, which also calls onStateChanged with stale
     * false.
     */
    public b loadPages(K key, l<Integer, b0<PaginationResponse<T>>> loader) {
        return loadPagesWith(key, loader, response -> putUnchecked(key, response));
    }

    public <R> b loadPagesWith(K key, l<Integer, b0<R>> loader, g<R> updater) {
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
