package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.activity3.DashboardSingleValue;
import com.torrodex.coach.articles.metrics.MetricType;
import com.torrodex.coach.articles.s21.b;
import com.torrodex.coach.articles.s21.b0;
import com.torrodex.coach.articles.s21.i;

import java.util.List;

/**
 * Storage for per-session dashboard values, saved and deleted state and a flag. Every operation is
 * keyed by the integer session id.
 */
public interface SessionDataStore {

    b0<DashboardSingleValue> getSessionData(int sessionId);

    b saveSessionData(int sessionId, DashboardSingleValue sessionData);

    b0<Boolean> isSessionSaved(int sessionId);

    b setSessionFlag(int sessionId, boolean flag);

    i<List<MetricType>> getSessions();

    b0<Boolean> isSessionDeleted(int sessionId);
}
