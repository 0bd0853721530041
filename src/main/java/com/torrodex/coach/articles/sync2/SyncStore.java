package com.torrodex.coach.articles.sync2;

import java.util.List;

/**
 * Contract for an item store with keyed start-end ranges, a filter string, and clearing and
 * resetting.
 */
public interface SyncStore {
    void addItems(List items);

    void clear();

    List getItems();

    void reset();

    void saveRange(String key, long start, long end);

    void setFilter(String filter);
}
