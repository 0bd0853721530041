/*
 * Domain facade over the history gateway. The day query and the two observe streams pass gateway
 * errors to an ErrorHandlingHelper, labelled with this class's TAG and the calling method's name.
 * clear, isLoaded, isFinished and requestData go straight to the repository with no error
 * wrapping. The nested Provider holds one injected instance for DIProvider users.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.history.HistoryRange;
import com.torrodex.coach.domain.entities.history.HistoryRequest;
import com.torrodex.coach.domain.entities.history.HistoryRequestStrategy;
import com.torrodex.coach.domain.entities.history.update.HistoryLoadingUpdate;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryInteractor {

    private static final String TAG = "HistoryInteractor";
    private static final Logger log = LoggerFactory.getLogger(HistoryInteractor.class);
    private final HistoryGatewayApi repository;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    public HistoryInteractor(HistoryGatewayApi repository, ErrorClassifierApi errorClassifier) {
        this.repository = repository;

        // The helper is built here rather than injected, pairing the fixed TAG with the injected
        // classifier.
        errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    public Flowable<List<DCActivity>> getHistoryForDay(final LocalDate date) {
        // Start and end are both the given date, so the range covers one day and prefers cached
        // data. The gateway result is turned into a Flowable so it can share the same resume path
        // as the observe streams.
        return repository.getHistory(date, date, HistoryRequestStrategy.USE_CACHED)
                .toFlowable()
                .onErrorResumeNext(e -> errorHandling.resumeFlowable(e, "getHistoryForDay(" + date + ")"));
    }

    public Flowable<List<DCActivity>> observeHistory() {
        // Whatever the helper's resumeFlowable returns replaces the failed stream, and the label
        // lets logs tell the streams apart.
        return repository.observeHistory().onErrorResumeNext(
                e -> errorHandling.resumeFlowable(e, "observeHistory()"));
    }

    public Flowable<HistoryLoadingUpdate> observeStatus() {
        return repository.observeStatus().onErrorResumeNext(
                e -> errorHandling.resumeFlowable(e, "observeStatus()"));
    }

    /**
     * Completes or fails exactly as the gateway's clearSynched does, with no error handling
     * applied.
     */
    public Completable clear() {
        return repository.clearSynched();
    }

    public boolean isLoaded(HistoryRange range) {
        return repository.isLoaded(range);
    }

    public boolean isLoaded(YearMonth month) {
        return repository.isLoaded(month);
    }

    public boolean isFinished() {
        return repository.isFinished();
    }

    /**
     * Fire-and-forget: nothing is returned, and results arrive only through observeHistory and
     * observeStatus.
     */
    public void requestData(HistoryRequest request) {
        repository.requestData(request);
    }

    public static class Provider extends DIProvider<HistoryInteractor> {

        @Inject
        public Provider(HistoryInteractor item) {
            super(item);
        }

    }
}
