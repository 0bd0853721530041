/*
 * Declares data access for CustomTrace items, where insert takes one item's fields separately and
 * deleteByIds selects rows by their eTag strings.
 */
package com.torrodex.coach.articles.storage5;

import com.torrodex.coach.articles.trace.CustomTrace;

import java.util.List;

public interface ItemDao {
    void insertAll(List<CustomTrace> items);

    List<CustomTrace> getAll();

    void deleteAll();

    void insert(String eTag, long startTime, long duration, boolean startedInBg);

    void deleteByIds(String[] eTags);

    void clearCache();
}
