/*
 * Renames a stored activity by replacing one of three cached item kinds with a copy that carries
 * the new title. updateHistory first tries the CacheItemB loaded by loadSummary, then the
 * CacheItemA from loadFirst, then the CacheItemC from loadEntry, and turns any error left after
 * that into an ApiException. Each attempt calls one CacheStore method on the session id, followed
 * by a save of the retitled copy. The main scheduler from SchedulersWrapper is passed to the chain
 * as its last step.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.CacheStore;
import com.torrodex.coach.articles.contracts.ActivityHistoryUpdater;
import com.torrodex.coach.articles.errorreport.ApiException;
import com.torrodex.coach.domain.error.strategy.ErrorStrategy;
import com.torrodex.coach.articles.errorreport.ErrorInfo;
import com.torrodex.coach.articles.history.CacheItemA;
import com.torrodex.coach.articles.history.CacheItemB;
import com.torrodex.coach.articles.history.CacheItemC;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

public class ActivityHistoryInteractor implements ActivityHistoryUpdater {
    private final CacheStore historyApi;
    private final SchedulersWrapper historyScheduler;

    public ActivityHistoryInteractor(CacheStore v2HistoryApi, SchedulersWrapper schedulersProvider) {
        this.historyApi = v2HistoryApi;
        this.historyScheduler = schedulersProvider;
    }

    /**
     * Copies every field but puts the new title in the note slot. withLabel and withTitle do the
     * same for the other two item kinds, leaving ids, dates and data untouched.
     */
    private CacheItemC withNote(CacheItemC item, String note) {
        return new CacheItemC(item.getId(), item.getStartDate(), item.getData(), note);
    }

    private CacheItemA withLabel(CacheItemA item, String title) {
        return new CacheItemA(
            item.getId(),
            item.getSportId(),
            item.getStartDate(),
            item.getData(),
            title
        );
    }

    private CacheItemB withTitle(CacheItemB item, String title) {
        return new CacheItemB(
            item.getId(),
            item.getStartDate(),
            item.getData(),
            title
        );
    }

    private CompletableSource updateSession(String sessionId, String newTitle, CacheItemB sessionCache) throws Exception {
        // Java evaluates the argument before the outer call, so removeItem and then saveSecond are
        // both called as soon as this method runs, in that order.
        return historyApi.removeItem(sessionId)
            .d(historyApi.saveSecond(withTitle(sessionCache, newTitle)));
    }

    private CompletableSource updateSessionData(String sessionId, String newTitle, CacheItemA sessionSummary) throws Exception {
        return historyApi.deleteItem(sessionId)
            .d(historyApi.saveFirst(withLabel(sessionSummary, newTitle)));
    }

    /**
     * The Throwable is ignored: whatever made the first attempt fail, the CacheItemA path is tried
     * with the same id and title.
     */
    private CompletableSource recoverSessionError(String sessionId, String newTitle, Throwable ignored) throws Exception {
        return historyApi.loadFirst(sessionId)
            .D(sessionSummary -> updateSessionData(sessionId, newTitle, sessionSummary));
    }

    private CompletableSource updateHistoryEntry(String sessionId, String newTitle, CacheItemC sessionAggregate) throws Exception {
        return historyApi.saveItem(sessionId)
            .d(historyApi.saveThird(withNote(sessionAggregate, newTitle)));
    }

    /**
     * Last fallback before the error is wrapped; it again ignores why the earlier attempts failed.
     */
    private CompletableSource recoverHistoryError(String sessionId, String newTitle, Throwable ignored) throws Exception {
        return historyApi.loadEntry(sessionId)
            .D(historyItem -> updateHistoryEntry(sessionId, newTitle, historyItem));
    }

    /**
     * Wraps the failure as the cause of an ApiException tagged ErrorStrategy.INFO, so callers get
     * one exception type whichever fallback failed last.
     */
    private static CompletableSource historyError(Throwable error) throws Exception {
        return Completable.error(
            new ApiException(
                new ErrorInfo("Error updating history", error, ErrorStrategy.INFO)
            )
        );
    }

    @Override
    public Completable updateHistory(String sessionId, String newTitle) {
        return historyApi.loadSummary(sessionId)
            .D(sessionSummary -> updateSession(sessionId, newTitle, sessionSummary))
            .N(error -> recoverSessionError(sessionId, newTitle, error))
            .N(error -> recoverHistoryError(sessionId, newTitle, error))
            .N(ActivityHistoryInteractor::historyError)
            .K(historyScheduler.getMain());
    }

}
