/*
 * Reconciles coaching program plans between the local plan repository and one key-value storage
 * entry on the sports tracking platform, using the platform's program history as the reference.
 * History entries are first reduced to one per model id. Entries marked current pick the local and
 * remote plans to keep, and those plans get the entry's token and sessions data copied in. The
 * remaining entries pick the plans to treat as outdated. When writing, token-less plans are
 * started and the list is stored as a V2 container. When reading, the older single-plan V1 format
 * is tried if V2 parsing fails.
 */
package com.torrodex.coach.data.local.coaching.plan

import com.torrodex.coach.data.converter.ProgramPlanConverter
import com.torrodex.coach.data.converter.ProgramPlanConverterV1
import com.torrodex.coach.data.local.coaching.plan.beans.v1.StdProgramPlanV1
import com.torrodex.coach.data.local.coaching.plan.beans.v2.StdProgramPlanContainer
import com.torrodex.coach.data.local.linked.DCDataObjectMapper
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.coaching.program.history.ProgramPlanHistoryEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWrapper
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.retryWithDelay
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.sportstrackingdata.StdException
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter
import com.torrodex.coach.sportstrackingdata.manager.param.SessionFilter
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.slf4j.Logger
import toothpick.InjectConstructor
import java.io.IOException
import java.util.concurrent.TimeUnit

@InjectConstructor
class ProgramPlanSyncGateway(
    private val planGateway: ProgramPlanGatewayApi,
    private val stdManager: StdManager,
    private val objectMapper: DCDataObjectMapper,
    private val schedulers: SchedulersWrapper
) : ProgramPlanSyncGatewayApi {

    /**
     * Plans go through concatMapSingle one at a time, in list order. The storage write happens
     * only after toList, so if starting any plan fails, nothing is stored. An empty input still
     * writes a container with no plans.
     */
    override fun postProgramPlanDetails(plans: List<ProgramPlan>): Completable {
        log.debug("[UNDERWAY SYNC] to check: {}", plans.size)
        return Observable.fromIterable(plans)
            // start postponed programs that have no token yet
            .concatMapSingle { postponedPlan ->
                log.debug("[UNDERWAY SYNC] check {}:{}", postponedPlan.programId, postponedPlan.token)
                // Plans that already hold a token pass through unchanged; for the others, the plan
                // emitted by startPostponedProgram takes their place.
                if (postponedPlan.token != null) {
                    Single.just(postponedPlan)
                } else {
                    planGateway.startPostponedProgram(postponedPlan)
                }
            }
            // update platform with latest information about the local subscribed plans
            .map { ProgramPlanConverter.fromLocalToDistant(it) }
            // with a new format
            .toList()
            .map { StdProgramPlanContainer(v2FormatKey, it) }
            // store into the platform
            .map { objectMapper.writeValueAsString(it) }
            .flatMap {
                stdManager.userInfo.setDataStorageContentByKey(
                    it,
                    StorageKey.DECATHLON_COACH_PLANIFICATION
                )
            }
            .ignoreElement()
            .doOnComplete { log.debug("[UNDERWAY SYNC] details updated in the STD storage") }
    }

    /**
     * Obsolete local plans are stopped with allSources = false before any store begins. A plan
     * whose programId matches no history entry is neither returned nor stopped.
     */
    override fun fetchValidLocalPlans(history: List<ProgramPlanHistoryEntry>): Single<List<ProgramPlan>> =
        planGateway.allProgramPlans
            .observeOn(schedulers.computation)
            // Check the local repository for Plans that are no longer necessary.
            .map {
                val historyToConsider = history.squashToCurrentOrLatest()

                val activeLocalPlans =
                    it.matchLocalPlansWithRequiredData(historyToConsider.filter { record -> record.current })

                val obsoleteLocalPlans =
                    it.findOutdatedLocalPlans(historyToConsider.filterNot { record -> record.current })

                log.debug(
                    "[UNDERWAY SYNC] LOCAL active: {}, outdated: {}",
                    activeLocalPlans.size,
                    obsoleteLocalPlans.size
                )

                // The pair carries both results into flatMap, so clearing can run before the
                // active plans are stored.
                activeLocalPlans to obsoleteLocalPlans
            }
            .flatMap { (activeLocalPlans, obsoleteLocalPlans) ->
                clearPlans(obsoleteLocalPlans, allSources = false)
                    .andThen(
                        Observable.fromIterable(activeLocalPlans)
                            .concatMapSingle { (needsUpdate, clearedPlan) ->
                                if (needsUpdate) {
                                    // toSingleDefault emits the copied plan once the store
                                    // completes, so the returned list holds the version with
                                    // history data.
                                    planGateway.storeProgramPlan(clearedPlan).toSingleDefault(clearedPlan)
                                } else {
                                    Single.just(clearedPlan)
                                }
                            }
                            .toList()
                    )
            }

    /**
     * Each platform program is converted to a history entry. The retry predicate restricts
     * retryWithDelay to UnauthorizedException; any other error fails the Single.
     */
    override fun fetchPlanHistory(): Single<List<ProgramPlanHistoryEntry>> =
        stdManager.coachingData.getMostRecentPrograms()
            .observeOn(schedulers.computation)
            .doOnSuccess { log.debug("[UNDERWAY SYNC] STD: {}", it.size) }
            .retryWithDelay(1, 1L, TimeUnit.SECONDS) { it is StdException.UnauthorizedException }
            .map { programs -> programs.map { program -> ProgramPlanHistoryConverter.toPlanHistory(program) } }

    /**
     * Three platform calls run in sequence. First the programs filtered by this model id are
     * fetched, then the user's profile id, then the sessions filtered by those programs' ids and
     * that user id. The result is the dcmModelId of each session returned.
     */
    override fun getSessionIdsForProgram(programId: String): Single<List<String>> =
        stdManager.coachingData.getPrograms(
            1,
            ProgramFilter.builder {
                dcmModelId(programId)
            }
        )
            .flatMap { response ->
                stdManager.userInfo.getProfile().map { it.id to response }
            }
            .flatMap { (userId, response) ->
                stdManager.coachingData.getSessions(
                    1,
                    SessionFilter.builder {
                        userProgramIds(response.items.map { it.id })
                        userId(userId)
                    }
                )
            }
            .map { models ->
                models.items.map {
                    it.dcmModelId
                }
            }

    /**
     * If storage has no content, the empty Maybe becomes an empty list. Outdated remote plans are
     * only counted for the log here; unlike the local path, nothing is stopped.
     */
    override fun fetchValidRemotePlans(history: List<ProgramPlanHistoryEntry>): Single<List<ProgramPlanWrapper>> =
        // Check the platform data for valid subscriptions (matching with history entries)
        fetchProgramPlanDetails()
            .switchIfEmpty(Single.just(emptyList()))
            .observeOn(schedulers.computation)
            .map {
                val historyToConsider = history.squashToCurrentOrLatest()

                val activeRemotePlans =
                    it.matchRemotePlansWithRequiredData(historyToConsider.filter { record -> record.current })

                val obsoleteRemotePlans =
                    it.findOutdatedRemotePlans(historyToConsider.filterNot { record -> record.current })

                log.debug(
                    "[UNDERWAY SYNC] REMOTE active: {}, outdated: {}",
                    activeRemotePlans.size,
                    obsoleteRemotePlans.size
                )

                activeRemotePlans
            }

    /**
     * defer runs the emptiness check and the warnings at subscription time, not at call time. The
     * stops are concatenated, so they run one after another, and the first failure ends the
     * Completable before later plans are stopped.
     */
    override fun clearPlans(outdatedPlans: List<ProgramPlan>, allSources: Boolean): Completable =
        Completable.defer {
            if (outdatedPlans.isNotEmpty()) {
                outdatedPlans.forEach {
                    log.warn("[UNDERWAY SYNC] Detected outdated Program(id={}:token={})!", it.programId, it.token)
                }
                Completable.concat(outdatedPlans.map { planGateway.stopProgram(it, allSources) })
            } else {
                Completable.complete()
            }
        }

    /**
     * Read or parse errors are logged and then passed on to the subscriber, not swallowed.
     */
    private fun fetchProgramPlanDetails(): Maybe<List<ProgramPlanWrapper>> =
        stdManager.userInfo.getDataStorageContentByKey(StorageKey.DECATHLON_COACH_PLANIFICATION)
            // parse what we may have read from the platform
            .map { parsePlanification(it.value) }
            .doOnSuccess { log.debug("[UNDERWAY SYNC] details ANY: {}", it.size) }
            .doOnError {
                log.warn(
                    "[UNDERWAY SYNC] details ANY: FAILED {}: {}",
                    it::class.java.simpleName,
                    it.message
                )
            }

    /**
     * An empty string gives an empty list without calling the parser. Wrappers are tagged 2 or 1
     * with the format that parsed them.
     */
    private fun parsePlanification(input: String): List<ProgramPlanWrapper> =
        if (input.isNotEmpty()) {
            val fetchedPrograms = try {
                objectMapper.readValue(input, StdProgramPlanContainer::class.java)
                    .programPlans.map { ProgramPlanConverter.fromActualDistantToLocal(it) }
                    .map { ProgramPlanWrapper(it, 2) }
            } catch (e: IOException) {
                // Only IOException triggers the V1 fallback. If the V1 parse also throws, that
                // exception escapes the map and fails the Maybe.
                log.warn("[UNDERWAY SYNC] failed to parse it in V2 format", e)
                log.warn("[UNDERWAY SYNC] and why's that?", e.cause)
                parsePlanificationV1(input)
            }
            fetchedPrograms
        } else {
            emptyList()
        }

    /**
     * The V1 format holds a single plan, so the result always has exactly one element.
     */
    private fun parsePlanificationV1(input: String): List<ProgramPlanWrapper> =
        listOf(
            ProgramPlanConverterV1.fromOldDistantToLocal(
                objectMapper.readValue(
                    input,
                    StdProgramPlanV1::class.java
                )
            )
        ).map { ProgramPlanWrapper(it, 1) }

    /**
     * Entries are grouped by modelId and sorted newest first by ended, or by started when ended is
     * null. The first current entry wins; otherwise the newest entry is kept. Example: for model
     * A, entry A1 (not current, ended 300) and A2 (current, started 200) leave A2, even though A1
     * is newer.
     */
    private fun List<ProgramPlanHistoryEntry>.squashToCurrentOrLatest(): List<ProgramPlanHistoryEntry> =
        this
            .groupBy { it.modelId }
            .values
            .map {
                it.sortedByDescending { record -> (record.ended ?: record.started).millis }
            }.mapNotNull {
                it.firstOrNull { record -> record.current } ?: it.firstOrNull()
            }

    /**
     * The Boolean records isNotSynchronized on the plan before the copy and decides whether the
     * caller stores it. Plans matching no given entry are dropped.
     */
    private fun List<ProgramPlan>.matchLocalPlansWithRequiredData(states: List<ProgramPlanHistoryEntry>): List<Pair<Boolean, ProgramPlan>> =
        mapNotNull { plan ->
            states.find { record -> plan.compare(record) }?.let { record ->
                plan.isNotSynchronized() to plan.copyWithSessionsData(record.token, record.sessionsData)
            }
        }

    private fun List<ProgramPlanWrapper>.matchRemotePlansWithRequiredData(states: List<ProgramPlanHistoryEntry>): List<ProgramPlanWrapper> =
        mapNotNull { planWrapper ->
            states.find { record -> planWrapper.plan.compare(record) }?.let { record ->
                with(planWrapper.plan) { ProgramPlanWrapper(copyWithSessionsData(record.token, record.sessionsData), planWrapper.formatVersion) }
            }
        }

    /**
     * Keeps plans that match any given entry. The caller passes only non-current entries, which is
     * what makes the matches outdated.
     */
    private fun List<ProgramPlan>.findOutdatedLocalPlans(states: List<ProgramPlanHistoryEntry>): List<ProgramPlan> =
        filter { plan -> states.any { record -> plan.compare(record) } }

    private fun List<ProgramPlanWrapper>.findOutdatedRemotePlans(
        states: List<ProgramPlanHistoryEntry>
    ): List<ProgramPlanWrapper> = filter { wrapper -> states.any { record -> wrapper.plan.compare(record) } }

    /**
     * Plans and history are matched case-insensitively, so a modelId of "abc" matches a programId
     * of "ABC".
     */
    private fun ProgramPlan.compare(record: ProgramPlanHistoryEntry): Boolean =
        record.modelId.equals(programId, ignoreCase = true)

    /**
     * Exposes this gateway to the injector under its ProgramPlanSyncGatewayApi interface.
     */
    @InjectConstructor
    class Provider(gateway: ProgramPlanSyncGateway) : DIProvider<ProgramPlanSyncGatewayApi>(gateway)

    companion object {

        // Version tag written into every container that postProgramPlanDetails stores.
        private const val v2FormatKey = "V2"

        private val log: Logger by lazyLogger("ProgramPlanSyncGateway")

    }

}
