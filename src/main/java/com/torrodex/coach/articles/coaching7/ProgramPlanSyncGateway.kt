package com.torrodex.coach.articles.coaching7

import com.torrodex.coach.articles.contract.ActiveProgramsRepository
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.OnboardingStateStore
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.i41.i
import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.mapping.ProgramMapper
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanResult
import com.torrodex.coach.articles.progress.ProgramPlanV1
import com.torrodex.coach.articles.repository.ProgramRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.session2.SessionData
import com.torrodex.coach.articles.standardprogram.StandardProgramPlanContainer
import com.torrodex.coach.articles.storage4.StorageMapper
import com.torrodex.coach.articles.storage4.StorageProgram
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.programs2.UserProgram
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter
import com.torrodex.coach.sportstrackingdata.manager.param.SessionFilter
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.fasterxml.jackson.core.JsonProcessingException
import org.slf4j.Logger
import java.io.IOException

/**
 * Implements ActiveProgramsRepository on top of three stores: the plans in user storage, the local
 * plan repository and the user program gateway. Which remote source is the source of truth is
 * decided on each call by fetchUserSource.
 */
class ProgramPlanSyncGateway(
    private val planGateway: TrainingPlanRepository,
    private val userProgramsGateway: ProgramRepository,
    private val stdManager: StdManager,
    private val objectMapper: JsonMapper,
    private val userStorageStateSaver: OnboardingStateStore,
    private val crashReportGateway: CrashReportGatewayApi,
    private val schedulers: SchedulersWrapper,
) : ActiveProgramsRepository {

    companion object {
        /**
         * Held in the companion, so one lazily created logger is shared by every instance.
         */
        private val logger: Logger by lazyLogger("ProgramPlanSyncGateway")
    }

    // Reports when the user program endpoint and the user storage don't hold the same programs.
    private fun verifyProgramsMatch(
        activeUserPrograms: Map<String, UserProgram>,
        userStoragePrograms: Map<String, StorageProgram>,
        programsSource: UserDataScope
    ) {
        // Equal sizes plus every storage key being present in the active map means the two key
        // sets are identical. For example, active {a, b} and storage {a, c} have the same size,
        // but c is missing from the active map, so a report is recorded.
        if (userStoragePrograms.size != activeUserPrograms.size ||
            userStoragePrograms.keys.any { it !in activeUserPrograms }
        ) {
            // The exception is only recorded, never thrown, so the sync goes on with whichever
            // source was chosen.
            crashReportGateway.recordException(
                IllegalArgumentException(
                    """
                    UserProgram endpoint and UserStorage aren't equal. 
                    UserPrograms=${activeUserPrograms.keys}, 
                    UserStoragePrograms=${userStoragePrograms.keys}, 
                    current source of truth=$programsSource
                    """.trimIndent()
                )
            )
        }
    }

    private fun buildSyncEntries(
        activeUserPrograms: Map<String, UserProgram>,
        userStoragePrograms: Map<String, StorageProgram>,
        programsSource: UserDataScope,
    ): List<ProgramPlanResult> {
        val entries = mutableListOf<ProgramPlanResult>()
        // The chosen source decides which map drives the loop and the other map only enriches each
        // entry. A program that appears only in the non-driving map yields no entry at all.
        when (programsSource) {
            UserDataScope.USER_PROGRAM_ENDPOINT -> {
                activeUserPrograms.forEach { (programId, program) ->
                    val entry = try {
                        // Endpoint entries are always tagged V2. The notification interval comes
                        // from the storage entry with the same id, or is null when storage has no
                        // such entry.
                        ProgramPlanResult.Success(
                            ProgramPlanResult.Version.V2,
                            notificationProgram = ProgramMapper.toNotificationProgram(
                                program = program,
                                interval = userStoragePrograms[programId]?.notificationsConfig
                            )
                        )
                    } catch (e: Exception) {
                        // A mapping failure for one program turns into an Error entry that carries
                        // its model id and id, so the remaining programs still produce results.
                        ProgramPlanResult.Error(
                            modelId = program.modelId,
                            token = program.id,
                            throwable = e
                        )
                    }
                    entries.add(entry)
                }
            }

            UserDataScope.USER_STORAGE -> {
                // Storage entries keep the version that was parsed from storage. There is no
                // try/catch in this branch, so an exception thrown by the mapper leaves
                // buildSyncEntries.
                userStoragePrograms.forEach { (programId, plan) ->
                    entries.add(
                        ProgramPlanResult.Success(
                            plan.version,
                            notificationProgram = ProgramMapper.toNotificationProgramFromStorage(
                                plan = plan,
                                program = activeUserPrograms[programId]
                            )
                        )
                    )
                }
            }
        }
        return entries
    }

    private fun fetchUserStoragePlans(): Single<Map<String, StorageProgram>> {
        // The storage read is subscribed on the io scheduler and the parsing after it runs on the
        // computation scheduler.
        return stdManager.userInfo.getDataStorageContentByKey(StorageKey.DECATHLON_COACH_PLANIFICATION)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .C { storage ->
                val storagePlans = parsePlans(storage.value)
                // When two plans share a programId, associateBy keeps the later one.
                storagePlans.associateBy { it.programId }
            }
            .P(Single.just(emptyMap()))
    }

    private fun fetchUserSource(): Single<UserDataScope> = Single.fromCallable {
        // fromCallable defers the onboarding lookup until subscription, so each subscription reads
        // the current flag.
        userStorageStateSaver.isOnboardingShown()
    }
        .map { isUserStorageEnabled ->
            if (isUserStorageEnabled)
                // Once onboarding has been shown, user storage becomes the source of truth;
                // otherwise the endpoint is.
                UserDataScope.USER_STORAGE
            else
                UserDataScope.USER_PROGRAM_ENDPOINT
        }

    private fun List<ProgramPlan>.pairWithActiveFlags(
        activeUserPrograms: Map<String, UserProgram>
    ): List<Pair<Boolean, ProgramPlan>> =
        map {
            val activeUserProgram = activeUserPrograms[it.programId]
            // Only plans that report missing tokens and have a matching active program are rebuilt
            // with that program's id and sessions. The true flag marks them so
            // fetchValidLocalPlans saves just those plans back.
            val updatedPlan = if (it.hasMissingTokens() && activeUserProgram != null) {
                // Sessions are keyed by position, so if two sessions share a position, the later
                // one wins.
                true to it.withSessionData(
                    programToken = activeUserProgram.id,
                    sessions = activeUserProgram.sessions.associate { session ->
                        session.position to SessionData(
                            sessionId = session.id,
                            sessionModelId = session.modelId
                        )
                    }
                )
            } else {
                false to it
            }
            updatedPlan
        }


    // Falls back to the V1 format when the content can't be read as V2.
    private fun parsePlans(input: String): List<StorageProgram> {
        // Blank or whitespace-only content yields an empty list without calling the mapper.
        return if (input.isNotBlank()) {
            try {
                parseV2Plans(input)
            } catch (e: IOException) {
                // Jackson's JsonProcessingException is a subclass of IOException, so V2 parse
                // errors land here. An exception from the V1 attempt is not caught in this method.
                logger.warn("[UNDERWAY SYNC] Failed to parse plans in V2 format", e)
                parseV1Plans(input)
            }
        } else {
            emptyList()
        }
    }

    private fun parseV1Plans(input: String): List<StorageProgram> {
        // V1 content holds a single plan, so this always returns a one-element list.
        val plan = objectMapper.readValue(input, ProgramPlanV1::class.java)
        return listOf(StorageMapper.parseV1Program(plan))
    }

    @Throws(JsonProcessingException::class)
    private fun parseV2Plans(input: String): List<StorageProgram> {
        val parsed = objectMapper.readValue(input, StandardProgramPlanContainer::class.java)
        // The V2 container holds several plans, and each one is converted on its own.
        return parsed.programPlans.map { StorageMapper.parseV2Program(plan = it) }
    }

    override fun fetchRemotePlans(activeUserPrograms: Map<String, UserProgram>): Single<List<ProgramPlanResult>> {

        // Reads the storage plans and the source of truth together. Both go to verifyProgramsMatch
        // first and then to buildSyncEntries for the given active programs; the count and any
        // failure are logged under the sync tag.
        return i.a(fetchUserStoragePlans(), fetchUserSource())
            .x { (userStoragePrograms, programsSource) ->
                verifyProgramsMatch(
                    activeUserPrograms,
                    userStoragePrograms,
                    programsSource
                )
            }
            .L { (userStoragePrograms, programsSource) ->
                buildSyncEntries(activeUserPrograms, userStoragePrograms, programsSource)
            }
            .x { plans -> logger.debug("[UNDERWAY SYNC] Number of remote plans: ${plans.size}") }
            .u { e -> logger.warn("[UNDERWAY SYNC] Failed to fetch remote plans", e) }

    }

    override fun fetchValidLocalPlans(activeUserPrograms: Map<String, UserProgram>): Single<List<ProgramPlanResult.Success>> {
        // Local plans are paired with their active flags on the computation scheduler. Flagged
        // plans go through planGateway.savePlan and unflagged plans pass through unchanged. Every
        // plan then becomes a V2 Success entry.
        return planGateway.fetchAllPlans()
            .observeOn(schedulers.computation)
            .L { localPlans -> localPlans.pairWithActiveFlags(activeUserPrograms) }
            .x { plans -> logger.debug("[UNDERWAY SYNC] Number of local plans: ${plans.size}") }
            .C { plans ->
                Observable.fromIterable(plans)
                    .E { (isActive, plan) ->
                        if (isActive) {
                            // Writing back the rebuilt plan keeps the stored local copy in line
                            // with the token and session ids taken from the active program.
                            planGateway.savePlan(plan)
                                .b0(plan)
                        } else {
                            Single.just(plan)
                        }
                    }
                    .t1()
            }
            .L { plans ->
                plans.map { plan ->
                    ProgramPlanResult.Success(ProgramPlanResult.Version.V2, notificationProgram = plan)
                }
            }
    }

    override fun postProgramPlans(plans: List<ProgramPlan>): Completable {
        logger.debug("[UNDERWAY SYNC] Post program plans: ${plans.size}")
        // The conversion runs on the computation scheduler and the storage write on io. The JSON
        // goes under the same key that fetchUserStoragePlans reads, and the container is marked
        // V2, so parsePlans reads it back through the V2 path.
        return Single.fromCallable { plans.map { StorageMapper.toStorageFormat(it) } }
            .map { stdPlans -> StandardProgramPlanContainer("V2", programPlans = stdPlans) }
            .map { container -> objectMapper.writeValueAsString(container) }
            .flatMap { content ->
                stdManager.userInfo.setDataStorageContentByKey(
                    content,
                    StorageKey.DECATHLON_COACH_PLANIFICATION
                ).subscribeOn(schedulers.io)
            }
            .subscribeOn(schedulers.computation)
            .J()
            .u {
                // Logged after the storage write, not before it.
                logger.debug("[UNDERWAY SYNC] Program plans have been updated in the STD storage")
            }
    }

    override fun stopPlans(plans: List<ProgramPlan>): Completable {
        // An empty list completes at once without building a stream.
        if (plans.isEmpty()) return Completable.complete()
        return Observable.fromIterable(plans)
            .Y { plan -> logger.debug("[UNDERWAY SYNC] Stop Program(id=${plan.programId},token=${plan.token})!") }
            .C { plan ->
                val unregister = plan.token?.let { token -> userProgramsGateway.stopUserProgram(programAuthorizationToken = token, localPlan = plan) }
                    ?: Completable.complete()
                // For each plan, the stop request, cancelPlan and deletePlan are chained, and all
                // of them use the plan's programId.
                unregister
                    .d(planGateway.cancelPlan(plan.programId))
                    .N {
                        planGateway.deletePlan(plan.programId)
                    }
            }
    }

    /**
     * Looks up programs whose dcm model id equals programId and pairs that response with the
     * profile's id. It then queries the sessions for that user and those program ids and returns
     * each session's dcmModelId.
     */
    override fun getSessionIds(
        programId: String,
    ): Single<List<String>> = stdManager.coachingData.getPrograms(
        1,
        ProgramFilter.builder {
            dcmModelId(programId)
        }
    ).C { programsResponse ->
        stdManager.userInfo.getProfile().L { Pair(it.id, programsResponse) }
    }.C {
        stdManager.coachingData.getSessions(
            1,
            SessionFilter.builder {
                userId(it.first)
                // The inner it shadows the pair and stands for each program item, so this list
                // holds the ids from the programs response.
                userProgramIds(it.second.items.map { it.id })
            }
        )
    }.L { response ->
        response.items.map { it.dcmModelId }
    }

}
