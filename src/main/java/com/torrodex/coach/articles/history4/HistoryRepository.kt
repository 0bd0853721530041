package com.torrodex.coach.articles.history4

import android.annotation.SuppressLint
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.SessionRepository
import com.torrodex.coach.articles.contracts.DistantHistorySource
import com.torrodex.coach.articles.contracts.LocalHistorySource
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.paging.DateRange
import com.torrodex.coach.articles.paging.PageResult
import io.reactivex.Observable
import io.reactivex.Single
import com.torrodex.coach.articles.filter.BaseFilter
import com.torrodex.coach.articles.filter.PagedFilter
import com.torrodex.coach.articles.filter.SessionFilter2

/**
 * This repository is responsible for history activities
 */
@SuppressLint("CheckResult")
internal class HistoryRepository(
    private val local: LocalHistorySource,
    private val distant: DistantHistorySource,
    private val schedulers: SchedulersWrapper
) : SessionRepository {
    /**
     * Downloads history pages starting with the initial request and saves each page locally. The next page is
     * requested as long as the stop condition accepts the last downloaded result. Once paging stops, the local
     * history for the date range of the initial request is returned.
     *
     * @param initialRequest the first page request
     * @param stopCondition decides from each downloaded result whether the next page is requested.
     * @return the local history for the requested date range.
     */
    override fun loadSessions(initialRequest: PagedFilter, stopCondition: BaseFilter): Single<List<DCActivity>> {
        // The subject starts with the initial request, so the first page is downloaded on
        // subscription.
        val requestHolder = RequestHolder(initialRequest)

        // Emitting on this subject ends paging through takeUntil.
        val permissionDefaults = BehaviorSubject.create<Any>()
        // A range is built only when both bounds are set; otherwise the local read gets null.
        val dateRange = initialRequest.filter?.run {
            if (from != null && to != null) DateRange(from, to) else null
        }

        return requestHolder.subject
            .takeUntil(permissionDefaults)
            .flatMapSingle { loadSummary(it) }
            .doOnNext {
                // The next page is requested only after the previous one is saved, so downloads
                // run one at a time.
                if (stopCondition.accepts(it)) {
                    requestHolder.reemitLast()
                } else {
                    permissionDefaults.onNext(PermissionDefaults)
                }
            }
            .ignoreElements()
            .andThen(loadSessionsFor(dateRange))
    }

    override fun loadSessionsFor(range: DateRange?): Single<List<DCActivity>> = local.getLocalHistory(range)

    override fun observeSessions(range: DateRange?): Observable<List<DCActivity>> = local.observeActivityHistory(range)

    override fun isSessionSaved(activityId: String): Single<Boolean> = local.isNotFirstActivity(activityId)

    /**
     * True when at least one activity is not yet synced.
     */
    override fun observeLoaded(): Single<Boolean> = local.countUnsyncedActivities().map { it > 0 }

    /**
     * Paging starts at page 1 with a default stop condition.
     */
    override fun loadSessionList(range: DateRange) = loadSessions(PagedFilter(1, SessionFilter2.ofDateRange(range.start, range.end)), BaseFilter())

    override fun loadSummary(request: PagedFilter): Single<PageResult> =
        distant.downloadHistory(request)
            .flatMap { saveData(it) }

    private class RequestHolder(initialRequest: PagedFilter) {
        val subject: BehaviorSubject<PagedFilter> = BehaviorSubject.createDefault(initialRequest)

        fun reemitLast() {
            // The value is never null, because the subject is created with a default.
            subject.onNext(subject.value!!.nextPage())
        }
    }

    /**
     * The page result is passed on unchanged once its items are saved; saving runs on io and the
     * result arrives on computation.
     */
    private fun saveData(result: PageResult) = local
        .saveData(result.items)
        .map { result }
        .subscribeOn(schedulers.io)
        .observeOn(schedulers.computation)
}
