package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.coaching.output.coaching.program.Program
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Observable
import org.joda.time.LocalDate

/**
 * Training Plan interface
 */
interface TrainingPlanRepository {
    /**
     * Observes the identifier of the active program
     *
     * @return stream with the program identifier
     */
    fun observeActiveProgramId() : Observable<String?>

    /**
     * Observes the identifiers of the programs
     *
     * @return stream with the list of program identifiers
     */
    fun observeProgramIds() : Flowable<List<String>>

    /**
     * Update notifications config with the data provided
     *
     * @param modelId identifier of UserPlan
     * @param notificationsConfig notifications config to apply
     * @return operation result (Completable)
     */
    fun updateNotificationsConfig(modelId: String, notificationsConfig: ProgramPlanNotificationsConfig): Completable

    /**
     * Fetches sessions for the given date
     *
     * @param programModelId model identifier of the plan
     * @param startDate relevant date
     * @return [ProgramPlanEntry]
     */
    fun fetchSessionsForDate(
        programModelId: String,
        startDate: LocalDate,
        includeSkipped: Boolean
    ): Single<ProgramPlanEntry>

    /**
     * Observes the identifier of the selected program. Like observeActiveProgramId, it uses the u
     * stream type and may emit null, so subscribers must handle no selection. observeProgramIds
     * uses the Flowable stream type instead and emits a non-null list.
     */
    fun observeSelectedProgram() : Observable<String?>

    /**
     * Fetches the session with the given id
     *
     * @param programModelId model identifier of the plan
     * @param sessionId id of the session
     * @return [SessionStatus]
     */
    fun fetchSession(programModelId: String, sessionId: String): Single<SessionStatus>

    /**
     * Fetches sessions of the plan
     *
     * @param programModelId model identifier of the plan
     * @return [ProgramPlanEntry]
     */
    fun fetchSessions(programModelId: String, includeSkipped: Boolean): Single<ProgramPlanEntry>

    /**
     * Fetches plan model by model identifier
     *
     * @param programModelId model identifier of the plan
     * @return Single with [ProgramPlan]
     */
    fun fetchPlan(programModelId: String): Single<ProgramPlan>

    /**
     * Fetches all active plans
     *
     * @return Single with list of all [ProgramPlan]
     */
    fun fetchAllPlans(): Single<List<ProgramPlan>>

    /**
     * Checks whether the plan is active
     *
     * @param modelId model identifier
     * @return Single with true if the plan is active or false (otherwise)
     */
    fun isPlanActive(modelId: String): Single<Boolean>

    /**
     * Checks whether the program is completed
     *
     * @param programModelId identifier of the program
     * @return True if the program is completed
     */
    fun isProgramCompleted(programModelId: String): Single<Boolean>

    /**
     * Saves active plan model to the local storage
     *
     * @param plan active plan model to be stored
     * @return operation result (Completable)
     */
    fun savePlan(plan: ProgramPlan): Completable

    /**
     * Assigns active plan to the program
     *
     * @param program program model
     * @param plan active plan model
     * @return operation result (Completable)
     */
    fun assignPlanToProgram(program: Program, plan: ProgramPlan): Completable

    /**
     * Deletes active plan from the local storage
     *
     * @param modelId model identifier of the plan
     * @return operation result (Completable)
     */
    fun deletePlan(modelId: String): Completable

    /**
     * Cancels the plan
     *
     * @param modelId identifier of plan model to deactivate
     * @return operation result (Completable)
     */
    fun cancelPlan(modelId: String): Completable

    /**
     * Clears all locally cached plan data
     *
     * @return operation result (Completable)
     */
    fun clear(): Completable

}
