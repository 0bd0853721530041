/*
 * Declares asynchronous reads of DCActivity sessions. Paged queries go through PagedFilter and
 * date-range queries through DateRange. It also offers a PageResult summary and checks for load
 * state and for whether an id is saved.
 */
package com.torrodex.coach.articles.contract;

import java.util.List;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.articles.filter.BaseFilter;
import com.torrodex.coach.articles.filter.PagedFilter;
import com.torrodex.coach.articles.paging.DateRange;
import com.torrodex.coach.articles.paging.PageResult;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface SessionRepository {
    Single<Boolean> observeLoaded();

    Single<Boolean> isSessionSaved(String id);

    Single<PageResult> loadSummary(PagedFilter filter);

    Single<List<DCActivity>> loadSessions(PagedFilter filter, BaseFilter baseFilter);

    Single<List<DCActivity>> loadSessionsFor(DateRange dateRange);

    /**
     * Unlike loadSessionsFor and loadSessionList, which emit once as a Single, this returns an
     * Observable that can emit several lists for the range.
     */
    Observable<List<DCActivity>> observeSessions(DateRange dateRange);

    Single<List<DCActivity>> loadSessionList(DateRange range);
}
