package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.program.Program
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.s21.u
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
    fun observeActiveProgramId() : u<String?>

    /**
     * Observes the identifiers of the programs
     *
     * @return stream with the list of program identifiers
     */
    fun observeProgramIds() : i<List<String>>

    /**
     * Update notifications config with the data provided
     *
     * @param modelId identifier of UserPlan
     * @param notificationsConfig notifications config to apply
     * @return operation result (Completable)
     */
    fun updateNotificationsConfig(modelId: String, notificationsConfig: ProgramPlanNotificationsConfig): b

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
    ): b0<ProgramPlanEntry>

    /**
     * Observes the identifier of the selected program. Like observeActiveProgramId, it uses the u
     * stream type and may emit null, so subscribers must handle no selection. observeProgramIds
     * uses the i stream type instead and emits a non-null list.
     */
    fun observeSelectedProgram() : u<String?>

    /**
     * Fetches the session with the given id
     *
     * @param programModelId model identifier of the plan
     * @param sessionId id of the session
     * @return [SessionStatus]
     */
    fun fetchSession(programModelId: String, sessionId: String): b0<SessionStatus>

    /**
     * Fetches sessions of the plan
     *
     * @param programModelId model identifier of the plan
     * @return [ProgramPlanEntry]
     */
    fun fetchSessions(programModelId: String, includeSkipped: Boolean): b0<ProgramPlanEntry>

    /**
     * Fetches plan model by model identifier
     *
     * @param programModelId model identifier of the plan
     * @return Single with [ProgramPlan]
     */
    fun fetchPlan(programModelId: String): b0<ProgramPlan>

    /**
     * Fetches all active plans
     *
     * @return Single with list of all [ProgramPlan]
     */
    fun fetchAllPlans(): b0<List<ProgramPlan>>

    /**
     * Checks whether the plan is active
     *
     * @param modelId model identifier
     * @return Single with true if the plan is active or false (otherwise)
     */
    fun isPlanActive(modelId: String): b0<Boolean>

    /**
     * Checks whether the program is completed
     *
     * @param programModelId identifier of the program
     * @return True if the program is completed
     */
    fun isProgramCompleted(programModelId: String): b0<Boolean>

    /**
     * Saves active plan model to the local storage
     *
     * @param plan active plan model to be stored
     * @return operation result (Completable)
     */
    fun savePlan(plan: ProgramPlan): b

    /**
     * Assigns active plan to the program
     *
     * @param program program model
     * @param plan active plan model
     * @return operation result (Completable)
     */
    fun assignPlanToProgram(program: Program, plan: ProgramPlan): b

    /**
     * Deletes active plan from the local storage
     *
     * @param modelId model identifier of the plan
     * @return operation result (Completable)
     */
    fun deletePlan(modelId: String): b

    /**
     * Cancels the plan
     *
     * @param modelId identifier of plan model to deactivate
     * @return operation result (Completable)
     */
    fun cancelPlan(modelId: String): b

    /**
     * Clears all locally cached plan data
     *
     * @return operation result (Completable)
     */
    fun clear(): b

}
