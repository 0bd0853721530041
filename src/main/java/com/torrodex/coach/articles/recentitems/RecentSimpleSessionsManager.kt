/*
 * Produces recent simple-session ids for an auth state. For authorized users it asks
 * SessionRepository for at most five completed SIMPLE_SESSION entries created after a
 * RECENT_WINDOW cutoff, keeping only each modelId. Other states read ids from
 * LocalActivityRepository within the same window, de-duplicate them and keep the first five.
 * Whichever branch runs, getRecentSessions passes one lambda to x that builds the "[STEP 1]"
 * message and writes it to the debug logger and HomeViewLogger.
 */
package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.articles.advice2.HomeViewLogger
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.contracts.LocalActivityRepository
import com.torrodex.coach.articles.pn.ListingLimit
import com.torrodex.coach.articles.pn.SortOrder
import com.torrodex.coach.articles.pn.UserSessionFilter
import com.torrodex.coach.articles.programs2.ItemStatus
import com.torrodex.coach.articles.model.SessionType
import com.torrodex.coach.articles.repository.SessionRepository
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.DateTime
import org.joda.time.Period

class RecentSimpleSessionsManager(
    private val userSessionsGateway: SessionRepository,
    private val localActivityRepository: LocalActivityRepository,
    private val loggingInteractor: HomeViewLogger
) : RecentSessionsProvider {

    companion object {
        private val RECENT_WINDOW = Period.N(6)
    }

    private val logger by lazyLogger("RecentSimpleSessionsManager")

    private fun loadLocalRecentSessions(): Single<List<String>> {
        // now is captured once so both bounds given to getSessionsBetween derive from the same
        // instant.
        val now = DateTime.now()
        return localActivityRepository
                .getSessionsBetween(now.X(RECENT_WINDOW), now)
                .L { simpleSessionIds -> simpleSessionIds.distinct().take(5) }
    }

    /**
     * Here the five-item limit is left to the repository through ListingLimit.Count(5), and ids
     * are not de-duplicated in this method.
     */
    private fun loadAuthorizedRecentSessions(): Single<List<String>> {
        return userSessionsGateway
                .getUserSessions(
                        limit = ListingLimit.Count(5),
                        filter = UserSessionFilter(
                                sortOrder = SortOrder.DESCENDING,
                                statuses = listOf(ItemStatus.COMPLETED),
                                types = listOf(SessionType.SIMPLE_SESSION),
                                createdAfter = DateTime.now().X(RECENT_WINDOW),
                                includeUniqueSessionId = true
                        ))
                .x { logger.debug("[SESSIONS_ALGORITHM] history contains ${it.size} simple sessions") }
                .L { userSessions -> userSessions.map { it.modelId } }
    }

    override fun getRecentSessions(state: AuthState): Single<List<String>> = when (state) {
        AuthState.AUTHORIZED -> loadAuthorizedRecentSessions()
        else -> loadLocalRecentSessions()
    }.x {
        val message = "[STEP 1] - Most recent sessions: $it"
        logger.debug("[SESSIONS_ALGORITHM] $message")
        loggingInteractor.logSessions("[SESSIONS_ALGORITHM]", message)
    }
}
