/*
 * Storage contract that loads entries by type, saves values by id, clears and flushes.
 */
package com.torrodex.coach.articles.store;

import com.torrodex.coach.articles.storage.StoredValue;

import java.util.List;

public interface KeyedStore {
    List loadEntries(String type);
    void clear();
    boolean save(String id, StoredValue value);
    void flush();
}
