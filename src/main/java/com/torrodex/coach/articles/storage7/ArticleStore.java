/*
 * Event store contract: read all, delete all, bulk or single insert, and refresh.
 */
package com.torrodex.coach.articles.storage7;

import java.util.Collection;
import java.util.List;

import com.torrodex.coach.articles.events5.SdkEvent;

public interface ArticleStore {
    List<SdkEvent> getAll();
    void deleteAll();
    void insertAll(Collection<SdkEvent> articles);
    void insertAll(List<SdkEvent> articles);
    void insert(SdkEvent sdkEvent);
    void refresh();
}
