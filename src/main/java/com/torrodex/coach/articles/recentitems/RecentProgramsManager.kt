/*
 * Produces up to five recent program model ids for an auth state, as a Single. For authorized
 * users it queries the repository with three statuses and a creation cutoff built from
 * RECENT_WINDOW. It then re-sorts the result, keeps one entry per model id and trims it to five.
 * Every other state gets an empty list. Both paths emit a "[STEP 1]" line through logEvent, which
 * writes to the debug logger and to HomeViewLogger.
 */
package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.articles.advice2.HomeViewLogger
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.pn.SortOrder
import com.torrodex.coach.articles.pn.UserProgramFilter
import com.torrodex.coach.articles.programs2.ItemStatus
import com.torrodex.coach.articles.programs2.UserProgram
import com.torrodex.coach.articles.repository.ProgramRepository
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.DateTime
import org.joda.time.Period

class RecentProgramsManager(
    private val userProgramsGateway: ProgramRepository,
    private val loggingInteractor: HomeViewLogger

) : RecentProgramsProvider {

    companion object {
        /**
         * Built with Period.N(6); the authorized query passes it to DateTime.now().X to form the
         * createdAfter cutoff.
         */
        private val RECENT_WINDOW = Period.N(6)
    }

    private val logger by lazyLogger("RecentProgramsManager")

    /**
     * Renders programs as an array of id/status objects for log text only; an empty sequence
     * yields "[]", the same text the fallback logs.
     */
    private object Formatter {
        fun formatPrograms(programs: Sequence<UserProgram>): String = buildString {
            append("[")
            append(programs.toJsonList())
            append("]")
        }

        // Objects are joined with joinToString's default ", " separator, so two programs give
        // {"id":"p1","status":...}, {"id":"p2","status":...}.
        fun Sequence<UserProgram>.toJsonList():String = joinToString(transform = {
            val id = it.modelId
            val status = it.status.label
            "{\"id\":\"$id\",\"status\":\"$status\"}"
        })
    }

    /**
     * Serves every non-AUTHORIZED state: it emits an empty list without touching the repository
     * but still logs the STEP 1 line.
     */
    private fun loadRecentProgramsFallback() =
            Single.just(emptyList<String>())
                    .doOnSuccess { logEvent("[STEP 1] - Most recent programs: []") }

    /**
     * The cutoff is read from the clock on each call, so the window moves with time. Although the
     * filter asks for descending order, the results are re-sorted with UserProgram.comparator, and
     * distinctBy keeps whichever entry per modelId sorts first.
     */
    private fun loadAuthorizedRecentPrograms(): Single<List<String>> = userProgramsGateway
            .getAllUserPrograms(filter = UserProgramFilter(
                    sortOrder = SortOrder.DESCENDING,
                    createdAfter = DateTime.now().X(RECENT_WINDOW),
                    statuses = listOf(ItemStatus.COMPLETED, ItemStatus.PENDING, ItemStatus.PROCESSING)
             ))
            .L { userPrograms ->
                val recentPrograms = userPrograms.asSequence()
                        .sortedWith(UserProgram.comparator)
                        .distinctBy { it.modelId } // one entry per program model
                        .take(5)
                // recentPrograms is a lazy Sequence, so the sort, distinct and take run once for
                // this log and again for the id list below.
                logEvent("[STEP 1] - Most recent programs: ${Formatter.formatPrograms(recentPrograms)}")
                recentPrograms.map { it.modelId }.toList()
            }
            .x { logger.debug("[PROGRAMS_ALGORITHM] history got: ${it.size} programs") }

    private fun logEvent(message: String) {
        logger.debug("[PROGRAMS_ALGORITHM] $message")
        loggingInteractor.logPrograms("[PROGRAMS_ALGORITHM]", message)
    }

    /**
     * Only AUTHORIZED reaches the repository; any other AuthState falls to the empty fallback.
     */
    override fun getRecentPrograms(state: AuthState): Single<List<String>> = when (state) {
        AuthState.AUTHORIZED -> loadAuthorizedRecentPrograms()
        else -> loadRecentProgramsFallback()
    }
}
