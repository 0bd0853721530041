/*
 * Declares per-session storage keyed by an int id: reading and saving a DashboardSingleValue,
 * saved and deleted checks, a boolean flag, and a stream of all sessions as Metric lists.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DashboardSingleValue;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

public interface SessionDataStore {

    Single<DashboardSingleValue> getSessionData(int sessionId);

    Completable saveSessionData(int sessionId, DashboardSingleValue sessionData);

    Single<Boolean> isSessionSaved(int sessionId);

    Completable setSessionFlag(int sessionId, boolean flag);

    Flowable<List<Metric>> getSessions();

    Single<Boolean> isSessionDeleted(int sessionId);
}
