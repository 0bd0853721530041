/*
 * Merges locally stored activities with paged history downloads into one filtered list.
 * requestPage downloads a page with the current filter and records the span of practice dates that
 * page covered. The state lives in an AtomicReference, and every change builds a new HistoryState
 * and pushes a tick into stateChangedSubject. That tick, combined with the user's
 * online-and-authorized flag, restarts the local query in observeActivities. When connected, an
 * activity appears only if it lies inside a downloaded span or has a finished status; offline, all
 * local activities pass. The optional sport and date filter applies in both cases.
 */
package com.torrodex.coach.domain.history;

import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.history.DistantLoadResult;
import com.torrodex.coach.domain.entities.history.request.HistoryRequest;
import com.torrodex.coach.domain.entities.history.request.HistoryRequestFilter;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;
import com.torrodex.coach.domain.history.model.HistoryPaginationStatus;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryPaginationInteractor {

    private static final String TAG = "HistoryPaginationInteractor";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    /**
     * A snapshot of the downloaded spans and the active filter; mutate returns a new snapshot
     * rather than changing this one.
     */
    private static class HistoryState {
        private Set<DownloadedRange> downloadedRanges;
        private HistoryRequestFilter optionalFilter;

        private HistoryState(Set<DownloadedRange> ranges, HistoryRequestFilter filters) {
            this.downloadedRanges = ranges;
            this.optionalFilter = filters;
        }

        public static HistoryState empty() {
            return new HistoryState(new HashSet<>(), HistoryRequestFilter.EMPTY);
        }

        HistoryState mutate(DownloadedRange range, HistoryRequestFilter optional) {
            // Both arguments null means a reset, which drops every span and the filter. Otherwise
            // a null filter keeps the current one, so clearing the filter through setFilter still
            // keeps the downloaded spans.
            if (range == null && optional == null) {
                return empty();
            }
            Set<DownloadedRange> newSet;
            if (range != null) {
                // A non-null range is added to a copy of the set, so the set held by earlier
                // snapshots is never changed.
                newSet = new HashSet<>(downloadedRanges);
                newSet.add(range);
            } else {
                newSet = downloadedRanges;
            }
            HistoryRequestFilter newOptional = optional == null ? optionalFilter : optional;
            return new HistoryState(newSet, newOptional);
        }
    }

    // very simple date range
    // includes corner cases
    private static class DownloadedRange {
        private final LocalDate start;
        private final LocalDate end;

        private DownloadedRange(LocalDate date1, LocalDate date2) {
            // The two dates are ordered, so start is never after end whichever order the page
            // lists its items in.
            if (date1.isBefore(date2)) {
                start = date1;
                end = date2;
            } else {
                start = date2;
                end = date1;
            }
        }

        public boolean contains(LocalDate date) {
            // Both ends are included.
            return !date.isBefore(start) && !date.isAfter(end);
        }

        @Override
        public String toString() {
            return String.format("[%s - %s]", start, end);
        }
    }

    private final HistoryGatewayApi repository;
    private final UserStateInteractor userInteractor;
    private final ErrorHandlingHelper errorHandling;
    private final AtomicReference<HistoryState> currentState = new AtomicReference<>(HistoryState.empty());
    /**
     * The default item lets combineLatest in observeActivities emit as soon as the first
     * connection state arrives.
     */
    private final Subject<Object> stateChangedSubject = BehaviorSubject.createDefault(new Object());

    @Inject
    public HistoryPaginationInteractor(HistoryGatewayApi activityRepository,
                                UserStateInteractor userStateInteractor,
                                ErrorClassifierApi errorClassifierApi) {
        repository = activityRepository;
        userInteractor = userStateInteractor;
        errorHandling = new ErrorHandlingHelper(TAG, errorClassifierApi);
    }

    public Flowable<List<DCActivity>> observeActivities() {
        // Only the connection flag is kept from each pair. switchMap reads currentState at every
        // emission and drops the previous local query.
        return Flowable
                .combineLatest(getConnectedState(), getStateChanges(), (b, o) -> b)

                .switchMap(connected -> observeActivities(currentState.get(), connected));
    }

    public void resetPagination() {
        // Both arguments null reset the state to empty.
        updateState(null, null);
    }

    public void setFilter(LocalDate date, Integer sportId) {
        // A single date is passed as both bounds, so the filter covers one day.
        updateState(null, (date == null && sportId == null) ?
                HistoryRequestFilter.EMPTY :
                HistoryRequestFilter.sportDateFilter(sportId, date, date));
    }

    public Single<HistoryPaginationStatus> requestPage(int pageNum) {
        // The filter is read when requestPage is called, not when the result is subscribed. Errors
        // that remain after errorHandling become HistoryPaginationStatus.ERROR, so this Single never fails. A null
        // next page marks the last page.
        return repository.downloadHistory(generateHistoryRequest(pageNum, currentState.get().optionalFilter))
                .onErrorResumeNext(e -> errorHandling.resumeSingle(e, "requestNextPage()"))
                .doOnSuccess(this::registerDownloadResult)
                .doOnSuccess(v -> log.info("activities downloaded. size = {}", v.getItems().size()))
                .doOnError(e -> log.info("failed to load activities", e))
                .map(v -> (v.getNextPage() == null) ? HistoryPaginationStatus.SUCCESS_PAGINATION_END : HistoryPaginationStatus.SUCCESS_NORMAL)
                .onErrorReturnItem(HistoryPaginationStatus.ERROR);
    }

    public Completable clear() {
        return repository.clearSynced();
    }

    private HistoryRequest generateHistoryRequest(int page, HistoryRequestFilter historyRequestFilter) {
        // EMPTY is compared by identity and is sent as a null filter.
        return historyRequestFilter == HistoryRequestFilter.EMPTY ? new HistoryRequest(page, null) : new HistoryRequest(page, historyRequestFilter);
    }

    private Flowable<List<DCActivity>> observeActivities(HistoryState state, boolean connected) {
        // The state snapshot captured at switchMap time filters every list this query emits until
        // the next tick replaces it.
        return repository.observeLocalActivities(null)
                .map(activities -> filterFinishedActivities(activities, state, connected));
    }

    private boolean checkAgainstOptionalFilters(DCActivity activity, HistoryRequestFilter filter) {
        return filter.containsDate(activity.getBestPracticeDay()) && filter.containsSport(activity.getSportId());
    }

    private DownloadedRange getDownloadedRange(DistantLoadResult distantLoadResult) {
        List<LocalDate> localDateList = LambdaUtils.map(distantLoadResult.getItems(), o -> o.getBestPracticeTime().toLocalDate());
        // The span comes from the first and last items only. An empty page yields null, which
        // registerDownloadResult ignores, leaving the state unchanged.
        return localDateList.size() == 0 ? null : new DownloadedRange(localDateList.get(0), localDateList.get(localDateList.size() - 1));
    }

    private void registerDownloadResult(DistantLoadResult distantLoadResult) {
        DownloadedRange downloadedRange = getDownloadedRange(distantLoadResult);
        log.trace("register result {}", downloadedRange);
        if (downloadedRange != null) {
            updateState(downloadedRange, null);
        }
    }

    private List<DCActivity> filterFinishedActivities(List<DCActivity> unfilteredList, HistoryState state, boolean isConnected) {
        // Offline, the downloaded-span check is skipped and every local activity goes on to the
        // optional filters.
        List<DCActivity> firstStepResult = isConnected ? applyFinishedFilters(unfilteredList, state) : unfilteredList;
        log.trace("filter first step. initial size = {} filtered size = {}", unfilteredList.size(), firstStepResult.size());
        return applyOptionalFilters(firstStepResult, state.optionalFilter);
    }

    private List<DCActivity> applyFinishedFilters(List<DCActivity> activities, HistoryState state) {
        Collection<DownloadedRange> ranges = state.downloadedRanges;
        List<DCActivity> result = LambdaUtils.filter(activities,
                a -> LambdaUtils.contains(ranges, r -> r.contains(a.getBestPracticeDay())) || isInFinishedStatus(a));
        log.trace("filter second step initial size = {} filtered size {}", activities.size(), result.size());
        return result;
    }

    private boolean isInFinishedStatus(DCActivity a) {
        return a.getStatus() == DCActivityStatus.STOPPED
                || a.getStatus() == DCActivityStatus.CHANGED_LOCALLY
                || a.getStatus() == DCActivityStatus.SYNCHRONIZED;
    }

    private List<DCActivity> applyOptionalFilters(List<DCActivity> activities, HistoryRequestFilter filter) {
        // EMPTY is again detected by identity, in which case the list passes through unfiltered.
        return filter == HistoryRequestFilter.EMPTY ? activities :
                LambdaUtils.filter(activities, a -> checkAgainstOptionalFilters(a, filter));
    }

    private Flowable<Boolean> getConnectedState() {
        // Counts as connected only when the user is both online and authorized.
        return userInteractor.observeUserState().map(state -> state.getOnline() && state.isAuthorizedUser());
    }

    private Flowable<Object> getStateChanges() {
        // Under backpressure only the newest tick is kept, which loses nothing because ticks carry
        // no data.
        return stateChangedSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    private void updateState(DownloadedRange range, HistoryRequestFilter filter) {
        // The lock makes the read-modify-write atomic, so concurrent page results and filter
        // changes cannot overwrite each other's update. The tick is emitted after the lock is
        // released.
        synchronized (currentState) {
            currentState.set(currentState.get().mutate(range, filter));
        }
        stateChangedSubject.onNext(new Object());
    }

    public static class Provider extends DIProvider<HistoryPaginationInteractor> {

        @Inject
        public Provider(HistoryPaginationInteractor interactor) {
            // Passes the injected interactor to the DIProvider constructor.
            super(interactor);
        }
    }
}
