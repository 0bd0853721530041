/*
 * Turns an optional UserSessionFilter into a server-side SessionFilter and applies the rest of it
 * to fetched sessions in memory. Only the sort order reaches the server. The distinct-by-model,
 * type, status and creation-date criteria are applied afterwards by applyFilter, whose private
 * enum mappings translate domain values into their StdSession counterparts before comparing.
 */
package com.torrodex.coach.articles.programmapping

import com.torrodex.coach.articles.programs2.ItemStatus
import com.torrodex.coach.articles.model.UserSessionType
import com.torrodex.coach.articles.pn.SortOrder
import com.torrodex.coach.articles.pn.UserSessionFilter
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSession
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.SessionFilter
import org.joda.time.DateTime

object SessionFilterMapper {

    /**
     * A null filter gives a null SessionFilter. A filter with no sortOrder still gives a built
     * SessionFilter, only without a creation-date sort.
     */
    fun buildSessionFilter(filter: UserSessionFilter?): SessionFilter? = if (filter != null) SessionFilter.builder {
        filter.sortOrder?.let { sortOrder ->
            sortCreatedAt(sortOrder.toFilterOrder())
        }
    } else null

    fun applyFilter(userSessions: List<StdSession>, filter: UserSessionFilter): List<StdSession> {
        var sessions = userSessions.asSequence()
        // Deduplication runs before the type, status and date filters and keeps the first session
        // for each dcmModelId. If that first session is then filtered out, later sessions with the
        // same model id are already gone.
        if (filter.distinctByModelId) {
            sessions = sessions.distinctBy { session -> session.dcmModelId }
        }
        // A null list skips its filter, while an empty list removes every session, because
        // contains never matches.
        sessions = filter.types?.let { sessions.filterByTypes(it) } ?: sessions
        sessions = filter.statuses?.let { sessions.filterByStatuses(it) } ?: sessions
        sessions = filter.createdAfter?.let { sessions.filterByCreatedAfter(it) } ?: sessions
        return sessions.toList()
    }

    /**
     * isAfter is strict, so a session created exactly at startCreatedDate is dropped.
     */
    private fun Sequence<StdSession>.filterByCreatedAfter(startCreatedDate: DateTime): Sequence<StdSession> =
        filter { session -> session.createdAt.isAfter(startCreatedDate) }

    private fun Sequence<StdSession>.filterByStatuses(statuses: List<ItemStatus>): Sequence<StdSession> {
        val stdStatuses = statuses.map { it.toCoachingStatus() }
        return filter { session -> stdStatuses.contains(session.status) }
    }

    private fun Sequence<StdSession>.filterByTypes(types: List<UserSessionType>): Sequence<StdSession> {
        // The requested types are mapped once per call, not once per session.
        val stdTypes = types.map { it.toUserSessionType() }
        return filter { session -> stdTypes.contains(session.type) }
    }

    private fun ItemStatus.toCoachingStatus() = when (this) {
        ItemStatus.PENDING -> StdCoachingStatus.PENDING
        ItemStatus.PROCESSING -> StdCoachingStatus.PROCESSING
        ItemStatus.COMPLETED -> StdCoachingStatus.COMPLETED
        ItemStatus.CANCELLED -> StdCoachingStatus.CANCELLED
        ItemStatus.UNKNOWN -> StdCoachingStatus.UNKNOWN
    }

    private fun UserSessionType.toUserSessionType() = when (this) {
        UserSessionType.PROGRAM_SESSION -> StdUserSessionType.PROGRAM_SESSION
        UserSessionType.SIMPLE_SESSION -> StdUserSessionType.SIMPLE_SESSION
        UserSessionType.UNKNOWN -> StdUserSessionType.UNKNOWN
    }

    private fun SortOrder.toFilterOrder() = when (this) {
        SortOrder.ASCENDING -> FilterOrder.ASCENDING
        SortOrder.DESCENDING -> FilterOrder.DESCENDING
    }

}
