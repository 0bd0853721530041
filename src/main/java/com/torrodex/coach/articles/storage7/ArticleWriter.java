/*
 * Same read, delete and insert operations as ArticleStore, ending with flush; a List argument
 * selects the List overload of insertAll.
 */
package com.torrodex.coach.articles.storage7;

import java.util.Collection;
import java.util.List;

import com.torrodex.coach.articles.events5.SdkEvent;

public interface ArticleWriter {
    List<SdkEvent> getAll();
    void deleteAll();
    void insertAll(Collection<SdkEvent> articles);
    void insertAll(List<SdkEvent> articles);
    void insert(SdkEvent sdkEvent);
    void flush();
}
