/*
 * Declares access to activity history: remote downloads for one request, for a date range or
 * across all pages, and local reads as a one-shot Single or an ongoing Flowable. It also checks
 * for unsynced activities and clears synced ones as a Completable.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.history.DistantLoadResult;
import com.torrodex.coach.domain.entities.history.HistoryRange;
import com.torrodex.coach.domain.entities.history.request.BasicPageLoadPredicate;
import com.torrodex.coach.domain.entities.history.request.HistoryRequest;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface HistoryGatewayApi {

	Single<DistantLoadResult> downloadHistory(HistoryRequest request);

	Single<List<DCActivity>> getLocalActivities(HistoryRange historyRange);

	Flowable<List<DCActivity>> observeLocalActivities(HistoryRange historyRange);

	Single<List<DCActivity>> downloadAllPagesForDates(HistoryRange range);

	Single<List<DCActivity>> downloadAllPages(HistoryRequest request, BasicPageLoadPredicate predicate);

	Single<Boolean> checkUnsyncedActivities();

	Completable clearSynced();
}
