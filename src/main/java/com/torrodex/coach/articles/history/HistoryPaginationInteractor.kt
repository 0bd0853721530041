/*
 * Serves a paged activity history by filtering locally stored sessions against the date spans
 * already downloaded from the server. requestNextPage2 loads a page through the repository, and
 * each non-empty page adds its first-to-last date span to the shared state, while updateDateFilter
 * replaces the optional filter. Both updates swap an immutable HistoryState held in an
 * AtomicReference and then emit on a behavior subject. That emission makes observeActivities
 * re-read the state and re-filter the repository stream. The page request reads the filter current
 * at call time, so the filter should be set before pages are requested.
 */
package com.torrodex.coach.articles.history

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.SessionRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.filter.HistoryRequestFilter
import com.torrodex.coach.articles.filter.PagedFilter
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.dl.PageLoadResult
import com.torrodex.coach.articles.paging.PageResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.LocalDate

internal class HistoryPaginationInteractor(
    private val repository: SessionRepository,
    private val userInteractor: UserSessionFacade,
    errorClassifier: ErrorClassifierApi
) : HistoryInteractor {

    private val logHelper by lazy { ErrorHandlingHelper("HistoryPaginationInteractor", errorClassifier) }

    /**
     * Writers do a read-copy-set inside a synchronized block on this reference so concurrent
     * updates don't overwrite each other, while readers call get() without the lock.
     */
    private val currentState = AtomicReference(HistoryState.createEmpty())

    /**
     * Starts with a value so combineLatest in observeActivities can emit as soon as the user state
     * arrives, and with LATEST backpressure only the newest pending signal is kept.
     */
    private val stateChangedSubject = BehaviorSubject.createDefault(Unit)

    private fun observeStateChanges(): Flowable<Unit> = stateChangedSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * The range relies on the page's item order, but DateRange swaps reversed ends, so a page
     * running from 10 May back to 3 May still yields [3 May - 10 May].
     */
    private fun PageResult.toDownloadedRange(): DateRange? =
            if (items.isEmpty()) null else with(items) {
                DateRange(first().bestPracticeTime.toLocalDate(), last().bestPracticeTime.toLocalDate())
            }

    // Activities in a settled sync state are kept regardless of the downloaded ranges
    private fun HistoryState.filterByDownloadedRanges(activities: List<DCActivity>): List<DCActivity> = activities
            .filterTo(mutableListOf()) {
                // Example: an unsettled activity dated 5 May is kept when the ranges hold [1 May -
                // 7 May], but one dated 9 May is dropped until a page covering that day is loaded.
                isSyncCompleted(it) || downloadedRanges.any { range -> range.containsDate(it.bestPracticeDay) }
            }
            .also { logger.trace("filter second step initial size = {} filtered size {}", activities.size, it.size) }

    /**
     * When the user is not online and authorized, downloaded ranges are ignored and every stored
     * activity goes on to the optional filter.
     */
    private fun HistoryState.filterActivities(activities: List<DCActivity>,
                                              isAuthorized: Boolean): List<DCActivity> =
            (if (isAuthorized) filterByDownloadedRanges(activities) else activities)
                .also { logger.trace("filter first step. initial size = {} filtered size = {}", activities.size, it.size) }
                .filterByOptionalFilter(optionalFilter)

    private fun List<DCActivity>.filterByOptionalFilter(optionalFilter: HistoryRequestFilter): List<DCActivity> {
        if (optionalFilter != HistoryRequestFilter.EMPTY) {
            return filter { matchesFilter(it, optionalFilter) }
        }
        return this
    }

    private fun matchesFilter(activity: DCActivity, filter: HistoryRequestFilter): Boolean =
            filter.matchesDate(activity.bestPracticeDay) && filter.matchesSportId(activity.sportId)

    private fun isSyncCompleted(activity: DCActivity): Boolean {
        val status = activity.status
        return status === DCActivityStatus.STOPPED
                || status === DCActivityStatus.CHANGED_LOCALLY
                || status === DCActivityStatus.SYNCHRONIZED
    }

    private fun observeIsAuthorized(): Flowable<Boolean> = userInteractor.observeUserState()
            .map { state -> state.isOnline && state.isAuthorizedUser }

    /**
     * switchMap drops the previous repository subscription on each authorization or state change,
     * so emitted lists come from the state read at the latest switch.
     */
    override fun observeActivities(): Flowable<List<DCActivity>> = Flowable
            .combineLatest(observeIsAuthorized(), observeStateChanges()) { isAuthorized: Boolean, _: Unit -> isAuthorized }
            .switchMap { isAuthorized -> observeActivities(currentState.get(), isAuthorized) }

    private fun observeActivities(state: HistoryState,
                                  isAuthorized: Boolean): Flowable<List<DCActivity>> = repository
            .observeSessions(null)
            .map { state.filterActivities(it, isAuthorized) }

    /**
     * A date is used as both start and end of the range, which makes a single-day filter, and both
     * values null reset the filter to EMPTY.
     */
    override fun updateDateFilter(date: LocalDate?, sportId: Int?) =
            updateHistoryFilter(
                    when {
                        date == null && sportId == null -> HistoryRequestFilter.EMPTY
                        else -> HistoryRequestFilter.ofSportAndDateRange(sportId, date, date)
                    }
            )

    /**
     * Null empties the range set instead of adding to it, so afterwards an authorized user sees
     * only settled activities until pages are loaded again.
     */
    override fun clearDownloadedRanges() = updateHistoryRange(null)

    /**
     * Errors are wrapped and logged, then turned into ERROR by the last step, so callers get a
     * result value instead of an error signal; a null nextPage maps to SUCCESS_PAGINATION_END.
     */
    override fun requestNextPage2(currentPage: Int): Single<PageLoadResult> = repository
            .loadSummary(createPageRequest(currentPage, currentState.get().optionalFilter))
            .onErrorResumeNext { logHelper.wrapError(it, "requestNextPage()") }
            .doOnSuccess {
                registerDownloadResult(it)
            }
            .doOnSuccess { logger.info("activities downloaded. size = {}", it.items.size) }
            .doOnError { logger.info("failed to load activities", it) }
            .map {
                if (it.nextPage == null) PageLoadResult.SUCCESS_PAGINATION_END
                else PageLoadResult.SUCCESS_NORMAL
            }
            .onErrorReturnItem(PageLoadResult.ERROR)

    private fun registerDownloadResult(loadResult: PageResult) {
        val range = loadResult.toDownloadedRange()
        logger.trace("register result {}", range)
        if (range != null) {
            updateHistoryRange(range)
        }
    }

    private fun updateHistoryFilter(filter: HistoryRequestFilter?) {
        synchronized(currentState) {
            currentState.apply {
                set(get().copy(optionalFilter = filter ?: HistoryRequestFilter.EMPTY))
            }
        }
        stateChangedSubject.onNext(Unit)
    }

    /**
     * A non-null range is added to the existing set, and an equal range collapses into the one
     * already there because DateRange compares by value.
     */
    private fun updateHistoryRange(range: DateRange?) {
        synchronized(currentState) {
            currentState.apply {
                set(get().run { copy(downloadedRanges = range?.let { downloadedRanges + it } ?: setOf()) })
            }
        }
        stateChangedSubject.onNext(Unit)
    }

    /**
     * An EMPTY filter is sent to the repository as null rather than as a filter object.
     */
    private fun createPageRequest(page: Int, filter: HistoryRequestFilter): PagedFilter = when (filter) {
        HistoryRequestFilter.EMPTY -> PagedFilter(page, null)
        else -> PagedFilter(page, filter)
    }

    /**
     * Keeps start on or before end whatever order the arguments come in, and containsDate includes
     * both end days.
     */
    private class DateRange(
        start: LocalDate,
        end: LocalDate
    ) {
        val start: LocalDate
        val end: LocalDate

        init {
            if (!start.isBefore(end)) {
                this.start = end
                this.end = start
            } else {
                this.start = start
                this.end = end
            }
        }

        fun containsDate(date: LocalDate): Boolean = (!date.isBefore(start) && !date.isAfter(end))

        override fun equals(other: Any?): Boolean =
                this === other || (other is DateRange && start == other.start && end == other.end)

        override fun hashCode(): Int = Objects.hash(start, end)

        override fun toString(): String = String.format("[%s - %s]", start, end)
    }

    /**
     * Replaced as a whole through copy, never mutated, so a snapshot read by one observer stays
     * stable while updates happen.
     */
    private data class HistoryState(val downloadedRanges: Set<DateRange>,
                                    val optionalFilter: HistoryRequestFilter) {
        companion object {

            fun createEmpty(): HistoryState = HistoryState(hashSetOf(), HistoryRequestFilter.EMPTY)
        }
    }

    companion object {
        private val logger by lazyLogger("HistoryPaginationInteractor")
    }
}
