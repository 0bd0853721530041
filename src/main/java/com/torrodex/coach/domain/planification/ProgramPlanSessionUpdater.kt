/*
 * Marks one session of a program plan as done or not done. It loads the plan, applies the status
 * change, and saves the result. Saving for the last session stores the plan only. Any other save
 * updates the plan, reloads all plans and hands them to the sync gateway. Completion is delivered
 * on the main scheduler.
 */
package com.torrodex.coach.domain.planification

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Completable

import org.joda.time.DateTime

import toothpick.InjectConstructor

@InjectConstructor
class ProgramPlanSessionUpdater(
    private val planStorage: ProgramPlanGatewayApi,
    private val syncGateway: ProgramPlanSyncGatewayApi,
    private val schedulers: SchedulersWrapper
) {
    fun markSessionDone(
        programId: String,
        sessionId: String,
        completionDate: DateTime,
        lastSession: Boolean
    ): Completable = markSession(
        programId,
        sessionId,
        ProgramSessionStatus.DONE,
        completionDate,
        lastSession
    )

    /**
     * Passes a null completion date and `lastSession = false`, so undoing a session always takes
     * the update-and-sync path.
     */
    fun markSessionUndone(programId: String, sessionId: String): Completable = markSession(
        programId,
        sessionId,
        ProgramSessionStatus.NOT_DONE,
        null,
        false
    )

    /**
     * Nothing loads or saves until the returned `Completable` is subscribed, and an error from
     * loading, changing or saving ends it with that error.
     */
    private fun markSession(
        programId: String,
        sessionId: String,
        status: ProgramSessionStatus,
        completionDate: DateTime?,
        lastSession: Boolean
    ): Completable = planStorage.getProgramPlan(programId)
        .map { it.change(sessionId, status, completionDate) }
        .flatMapCompletable { saveUpdatedProgramPlan(it, lastSession) }

    private fun saveUpdatedProgramPlan(programPlan: ProgramPlan, lastSession: Boolean): Completable {
        val saveCompletable = when {
            // Only this branch skips syncing: the plan is stored, and nothing is posted through
            // `syncGateway`.
            lastSession -> planStorage.storeProgramPlan(programPlan)
            else -> planStorage.updateProgram(programPlan)
                    .andThen(planStorage.getAllProgramPlans())
                    .flatMapCompletable(syncGateway::postProgramPlanDetails)
        }

        // Only completion and error signals move to the main scheduler, while the storage and sync
        // work keeps whatever scheduler the gateways use.
        return saveCompletable.observeOn(schedulers.main)
    }
}
