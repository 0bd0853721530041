/*
 * Fetches coaching sessions from the remote StdManager and converts them to UserSession models
 * with the imported SessionConverter. A single session comes from one direct call. A list is
 * gathered page by page: a BehaviorSubject feeds page numbers into requests, and each response is
 * filtered and appended to a list local to the call. A stop check then either pushes the next page
 * number or completes the subject. On completion, the accumulated list, trimmed to the item limit,
 * becomes the Single's result.
 */
package com.torrodex.coach.articles.programmapping

import com.torrodex.coach.data.converter.coaching.SessionConverter

import com.torrodex.coach.articles.programs2.UserSession
import com.torrodex.coach.articles.pn.ListingLimit
import com.torrodex.coach.articles.pn.SortOrder
import com.torrodex.coach.articles.pn.UserSessionFilter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSession
import com.torrodex.coach.sportstrackingdata.manager.param.SessionFilter
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class SessionRepository(private val remoteStdApi: StdManager, private val schedulers: SchedulersWrapper) : com.torrodex.coach.articles.repository.SessionRepository {

    override fun getUserSession(userSessionId: String): Single<UserSession> = remoteStdApi.coachingData.getSession(userSessionId)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map { SessionConverter.toSessionModel(it) }

    override fun getUserSessions(limit: ListingLimit, filter: UserSessionFilter?): Single<List<UserSession>> {
        val sessionFilter = SessionFilterMapper.buildSessionFilter(filter)

        // Emits page 1 on subscription. A new page is pushed only after the previous response has
        // been handled, so requests run one at a time.
        val pageSubject = BehaviorSubject.createDefault(1)
        var retrievedUserSessions: List<StdSession> = emptyList()

        return pageSubject
                .flatMapSingle { page -> requestPage(page, sessionFilter) }
                .observeOn(schedulers.computation)
                .doOnNext { response -> retrievedUserSessions = combinePages(retrievedUserSessions, response, filter) }
                .doOnNext { response ->
                    if (shouldContinue(response, retrievedUserSessions, limit, filter)) {
                        val nextPage = response.pagination.nextPage
                        // A response with no next page ends paging even if the limit has not been
                        // reached.
                        if (nextPage == null) {
                            pageSubject.onComplete()
                        } else {
                            pageSubject.onNext(nextPage)
                        }
                    } else {
                        pageSubject.onComplete()
                    }
                }
                .ignoreElements()
                .toSingle { resultantReducer(limit, retrievedUserSessions) }
                .map { userSessions -> SessionConverter.toSessionModels(userSessions) }
    }

    private fun combinePages(
            initialSessions: List<StdSession>,
            response: StdResponse<StdSession>,
            filter: UserSessionFilter?): List<StdSession> {
        // Each page is filtered before merging, so an item limit counts only matching sessions.
        // With distinctByModelId, a model id seen on an earlier page drops its repeats on later
        // pages.
        val mappedSessions = if (filter != null) SessionFilterMapper.applyFilter(response.items, filter) else response.items

        val combinedSessions = initialSessions + mappedSessions
        return combinedSessions
                .takeIf { filter?.distinctByModelId == true }
                ?.distinctBy { session: StdSession -> session.dcmModelId }
                ?: combinedSessions

    }

    /**
     * Pages can overshoot an item limit. With countItems 10 and pages of 8, paging stops after 16
     * sessions and this keeps the first 10.
     */
    private fun resultantReducer(limit: ListingLimit, retrievedUserSessions: List<StdSession>): List<StdSession> = when(limit)  {
        is ListingLimit.PagesLimit -> retrievedUserSessions
        is ListingLimit.ItemsLimit -> retrievedUserSessions.take(limit.countItems)
    }

    private fun requestPage(page: Int, filter: SessionFilter?): Single<StdResponse<StdSession>> = remoteStdApi.coachingData
            .getSessions(page, filter)
            .subscribeOn(schedulers.io)

    private fun shouldContinue(
            response: StdResponse<StdSession>,
            retrievedUserSessions: List<StdSession>,
            limit: ListingLimit,
            filter: UserSessionFilter?): Boolean {
        // For a PagesLimit of 3, the response with currentPage 3 stops paging.
        when(limit)   {
            is ListingLimit.PagesLimit -> if (limit.countPages <= response.pagination.currentPage) return false
            is ListingLimit.ItemsLimit -> if (limit.countItems <= retrievedUserSessions.size) return false
        }

        return isWithinDateRange(response, filter)
    }

    // In descending order, paging goes on while the oldest session of the page is still after the start date
    private fun isWithinDateRange(response: StdResponse<StdSession>, filter: UserSessionFilter?): Boolean =
        if (response.items.isNotEmpty()) {
            // An empty page always stops paging. Without createdAfter, or with ascending order,
            // the date check never stops it.
            filter?.createdAfter
                    ?.takeIf { filter.sortOrder == SortOrder.DESCENDING }
                    ?.run { response.items.last().createdAt.isAfter(this) } ?: true
        } else false

}
