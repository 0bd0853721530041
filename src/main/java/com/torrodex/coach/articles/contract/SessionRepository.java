package com.torrodex.coach.articles.contract;

import java.util.List;

import com.torrodex.coach.articles.activity3.Activity2;
import com.torrodex.coach.articles.filter.BaseFilter;
import com.torrodex.coach.articles.filter.PagedFilter;
import com.torrodex.coach.articles.paging.DateRange;
import com.torrodex.coach.articles.paging.PageResult;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface SessionRepository {
    /**
     * This returns a Single, so it emits once and does not follow later changes.
     */
    Single<Boolean> observeLoaded();

    Single<Boolean> isSessionSaved(String id);

    Single<PageResult> loadSummary(PagedFilter filter);

    Single<List<Activity2>> loadSessions(PagedFilter filter, BaseFilter baseFilter);

    /**
     * A DateRange can be loaded once here or followed over time through observeSessions.
     */
    Single<List<Activity2>> loadSessionsFor(DateRange dateRange);

    Observable<List<Activity2>> observeSessions(DateRange dateRange);

    Single<List<Activity2>> loadSessionList(DateRange range);
}
