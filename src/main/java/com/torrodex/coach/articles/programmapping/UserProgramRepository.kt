/*
 * Reads, starts, updates, ends and deletes the user's coaching programs through the coaching data
 * of the remote StdManager, and converts the returned StdProgram values to UserProgram with
 * ProgramMapper. Each remote call subscribes on the io scheduler, and any mapping of its result
 * runs on the computation scheduler. Paged listing is driven by a BehaviorSubject of page numbers.
 * Each response adds its programs to a list held in a local variable and then either pushes the
 * next page or completes the subject. Updating and ending a program first run fetchValidPlan so
 * that every session carries a token.
 */
package com.torrodex.coach.articles.programmapping

import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.pn.ListingLimit
import com.torrodex.coach.articles.pn.SortOrder
import com.torrodex.coach.articles.pn.UserProgramFilter
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.repository.ProgramRepository
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.programs2.UserProgram
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgram
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter

/**
 * Implements ProgramRepository on top of StdManager, and keeps no state between calls.
 */
class UserProgramRepository(
    private val remoteStdApi: StdManager,
    private val schedulers: SchedulersWrapper
) : ProgramRepository {

    /**
     * Retrieves the user's programs page by page until the limit is reached or no further
     * page may hold matching programs, then applies the limit.
     */
    override fun getUserPrograms(
        limit: ListingLimit,
        filter: UserProgramFilter?
    ): Single<List<UserProgram>> {
        // The same optional filter is applied again locally in mergePrograms, so the remote filter
        // and the local filter work together.
        val programFilter = ProgramFilterMapper.buildFilter(filter)
        // Emits page 1 as soon as it is subscribed. Every later page number is pushed by the
        // response handler below, so pages are requested one after another and completing the
        // subject ends the loop.
        val pageRequests = BehaviorSubject.createDefault(1)

        // Holds the programs gathered across pages; the lambdas below reassign it and takeLimited
        // reads it at the end.
        var retrievedUserPrograms = emptyList<StdProgram>()
        return pageRequests
            .E { page -> loadUserPrograms(page, programFilter) }
            .observeOn(schedulers.computation)
            .Y { response ->
                retrievedUserPrograms = mergePrograms(retrievedUserPrograms, response, filter)
            }
            .Y { response ->
                val hasMore = shouldLoadMore(response, retrievedUserPrograms, limit, filter)
                // Even when more programs are wanted, loading stops if the pagination reports no
                // next page.
                if (hasMore) {
                    val nextPage = response.pagination.nextPage
                    if (nextPage == null) pageRequests.onComplete() else pageRequests.onNext(nextPage)
                } else {
                    pageRequests.onComplete()
                }
            }
            .x0()
            .a0 {
                // With ItemsLimit(10) and 8 matching programs per page, page 1 gives 8 (fewer than
                // 10, so loading continues), page 2 gives 16 and loading stops, and take trims the
                // list to 10.
                takeLimited(limit, retrievedUserPrograms)
            }
            .map(ProgramMapper::toPrograms)
    }

    /**
     * Fetches one page of the user's programs with the remote filter on the io scheduler.
     */
    private fun loadUserPrograms(page: Int, filter: ProgramFilter): Single<StdResponse<StdProgram>> =
        remoteStdApi.coachingData
            .getPrograms(currentPage = page, filter = filter)
            .subscribeOn(schedulers.io)

    /**
     * Keeps loading while the limit is not reached and the current page suggests that more
     * matching programs may follow.
     */
    private fun shouldLoadMore(
        response: StdResponse<StdProgram>,
        retrievedUserPrograms: List<StdProgram>,
        limit: ListingLimit,
        filter: UserProgramFilter?
    ): Boolean {
        // With PagesLimit(3), page 3 gives 3 > 3 = false, so loading stops after the third page.
        // ItemsLimit counts only the programs that passed local filtering.
        val noMoreThanIntendedLimit = when (limit) {
            is ListingLimit.PagesLimit -> limit.countPages > response.pagination.currentPage
            is ListingLimit.ItemsLimit -> limit.countItems > retrievedUserPrograms.size
        }
        return noMoreThanIntendedLimit && hasMatchingItems(response, filter)
    }

    private fun hasMatchingItems(
        response: StdResponse<StdProgram>,
        filter: UserProgramFilter?
    ): Boolean =
        when {
            // An empty page always stops loading, whatever limit is set.
            response.items.isEmpty() -> false

            // For descending order with a createdAfter bound, only the page's first item is
            // checked against filter.createdAfter; the other items on the page are not inspected.
            filter?.createdAfter != null && filter.sortOrder == SortOrder.DESCENDING ->
                response.items.first().createdAt.f(filter.createdAfter)

            else -> true
        }

    /**
     * PagesLimit already bounded how many pages were loaded, so everything gathered is returned.
     */
    private fun takeLimited(limit: ListingLimit, retrievedUserPrograms: List<StdProgram>): List<StdProgram> =
        when (limit) {
            is ListingLimit.PagesLimit -> retrievedUserPrograms
            is ListingLimit.ItemsLimit -> retrievedUserPrograms.take(limit.countItems)
        }

    /**
     * Appends the page's programs, filtered locally when a filter is given, to those gathered so far.
     */
    private fun mergePrograms(
        initialPrograms: List<StdProgram>,
        response: StdResponse<StdProgram>,
        filter: UserProgramFilter?
    ): List<StdProgram> =
        buildList {
            // Earlier programs come first, so the result keeps page order.
            addAll(initialPrograms)
            // Without a filter, the page's items are added unchanged.
            val items = filter?.let {
                ProgramFilterMapper.filterPrograms(response.items, it)
            } ?: response.items
            addAll(items)
        }

    /**
     * A plan that has already been started is sent as PROCESSING, otherwise as PENDING, and the
     * created program is mapped back to a UserProgram.
     */
    override fun startProgram(plan: ProgramPlan): Single<UserProgram> =
        remoteStdApi.coachingData.startProgram(
            programId = plan.programId,
            sessions = ProgramMapper.toSessions(plan),
            language = plan.language,
            preferences = ProgramMapper.toPreferences(plan),
            status = if (plan.hasBeenStarted()) {
                StdCoachingStatus.PROCESSING
            } else {
                StdCoachingStatus.PENDING
            }
        )
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map(ProgramMapper::toProgram)

    /**
     * Fills in missing session tokens, then updates the stored program with the plan's sessions
     * and preferences.
     */
    override fun updateUserProgram(
        userProgramId: String,
        plan: ProgramPlan
    ): Completable =
        fetchValidPlan(userProgramId, plan).flatMap { validPlan ->
            remoteStdApi.coachingData
                .updateProgram(
                    programId = userProgramId,
                    sessions = ProgramMapper.toSessions(validPlan),
                    preferences = ProgramMapper.toPreferences(validPlan),
                    status = if (validPlan.hasBeenStarted()) {
                        // The status follows the same hasBeenStarted rule that startProgram uses.
                        StdCoachingStatus.PROCESSING
                    } else {
                        StdCoachingStatus.PENDING
                    }
                )
                .subscribeOn(schedulers.io)
        }.ignoreElement()

    /**
     * Fills in missing session tokens, then ends the program as COMPLETED when its last session
     * is done, CANCELLED otherwise.
     */
    override fun stopUserProgram(
        userProgramId: String,
        plan: ProgramPlan
    ): Completable =
        fetchValidPlan(userProgramId, plan).flatMap { validPlan ->
            remoteStdApi.coachingData
                .endProgram(
                    programId = userProgramId,
                    status = if (validPlan.isLastSessionDone()) {
                        StdCoachingStatus.COMPLETED
                    } else {
                        StdCoachingStatus.CANCELLED
                    },
                    sessions = ProgramMapper.toSessions(validPlan)
                )
                .subscribeOn(schedulers.io)
        }.ignoreElement()

    /**
     * When a session has no token yet, fetches the stored program and sets its session ids on
     * the plan, matched by the sessions' model id.
     */
    private fun fetchValidPlan(
        programToken: String,
        plan: ProgramPlan
    ): Single<ProgramPlan> {
        // Only sessions whose token is null trigger a remote fetch.
        val missingTokens = plan.sessions.filter { it.token == null }
        // When every session already has a token, the plan is used as it is and no request is
        // made.
        if (missingTokens.isEmpty()) return Single.just(plan)

        // Loads the stored program by the id passed in, so its sessions can supply the missing
        // ids.
        return remoteStdApi.coachingData
            .getProgram(programToken)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map { userProgram ->
                val programSessionIdBySessionModelId = userProgram.sessions.associate {
                    // If two sessions share a dcmModelId, associate keeps the id of the later one.
                    it.dcmModelId to it.id
                }
                // Passes the stored program's id and the map from model id to session id; the
                // plan's withSessionTokens applies them.
                plan.withSessionTokens(userProgram.id, programSessionIdBySessionModelId)
            }
    }

    /**
     * Deletion runs on the io scheduler and completes when the remote call completes.
     */
    override fun deleteUserProgram(userProgramId: String): Completable =
        remoteStdApi.coachingData.deleteProgram(userProgramId).subscribeOn(schedulers.io)

    /**
     * Fetches one program by id and maps it to a UserProgram on the computation scheduler.
     */
    override fun getUserProgram(userProgramId: String): Single<UserProgram> =
        remoteStdApi.coachingData
            .getProgram(userProgramId)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map(ProgramMapper::toProgram)

    /**
     * Requests only page 1, so programs on later pages are not included.
     */
    override fun getAllUserPrograms(): Single<List<UserProgram>> =
        loadUserPrograms(
            1,
            ProgramFilter.builder {
                // Limits the result to PENDING and PROCESSING programs.
                status(
                    listOf(
                        StdCoachingStatus.PENDING,
                        StdCoachingStatus.PROCESSING
                    )
                )
                // Orders by updatedAt descending, so the first page holds the most recently
                // updated programs.
                sortUpdatedAt(FilterOrder.DESCENDING)
            }
        )
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map { response -> ProgramMapper.toPrograms(response.items) }
}
