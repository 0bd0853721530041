/*
 * Storage contract keyed by long id: load, delete, clear, flush.
 */
package com.torrodex.coach.articles.store;

import java.util.List;

public interface RecordStore {
    void clear();

    void deleteById(long id);

    List loadById(long key);

    void flush();
}
