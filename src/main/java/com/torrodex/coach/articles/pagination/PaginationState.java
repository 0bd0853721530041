/*
 * Holds one key's loaded items in insertion order without duplicates, plus the next page number
 * and the total size. Item reads return a copy taken under the object's lock, and every mutation
 * takes that lock.
 */
package com.torrodex.coach.articles.pagination;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PaginationState<T> {
    private Set<T> items;
    private int nextPage;
    private int totalSize;

    public PaginationState() {
        items = new LinkedHashSet<>();
        reset();
    }

    /**
     * A new item is appended; an item equal to an existing one replaces it at the same position by
     * rebuilding the set, so replacing B in [A, B, C] gives [A, B', C].
     */
    public synchronized void addItem(T item) {
        List<T> items = getItems();
        int index = items.indexOf(item);
        if (index < 0) {
            synchronized (this) {
                this.items.add(item);
            }
        } else {
            List<T> newItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (i == index) {
                    newItems.add(item);
                } else {
                    newItems.add(items.get(i));
                }
            }
            synchronized (this) {
                this.items = new LinkedHashSet<>(newItems);
            }
        }
    }

    /**
     * Adds only the items not already present, and overwrites nextPage and totalSize with the
     * response's values, even LAST_PAGE or UNKNOWN_SIZE.
     */
    public void applyResponse(PaginationResponse<T> response) {
        synchronized (this) {
            items.addAll(response.getItems());
            nextPage = response.getNextPage();
            totalSize = response.getTotalSize();
        }
    }

    /**
     * The constructor calls this after creating the set, so items must be assigned before it runs.
     */
    public void reset() {
        synchronized (this) {
            items.clear();
            nextPage = PaginationResponse.FIRST_PAGE;
            totalSize = 0;
        }
    }

    public List<T> getItems() {
        synchronized (this) {
            return new ArrayList<>(items);
        }
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
