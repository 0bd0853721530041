/*
 * Changes one session's status in a stored plan and saves the result. Each public method fixes the
 * status and completion date and forwards to markSession2. markSession2 fetches the plan, applies
 * the change and passes it to saveUpdatedPlan. That step either saves locally only or first
 * updates the remote user program.
 */
package com.torrodex.coach.articles.programplan3

import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.repository.ProgramRepo
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime

class ProgramPlanSessionUpdater(private val planStorage: TrainingPlanRepository,
                                private val userProgramsGateway: ProgramRepo,
                                private val programPlanSyncInteractor: ProgramEvents) {

    fun markSessionDoneAt(programId: String, sessionId: String, completionDate: DateTime, isLastSession: Boolean): Completable {
        return markSession2(programId, sessionId, SessionStatus.DONE, completionDate, isLastSession)
    }

    fun markSessionDone(programId: String, sessionId: String, isLastSession: Boolean): Completable {
        return markSession2(programId, sessionId, SessionStatus.DONE, null, isLastSession)
    }

    fun markSessionNotDone(programId: String, sessionId: String): Completable {
        // Not-done always takes the non-last path, so it updates the remote program whenever the
        // plan has a token.
        return markSession2(programId, sessionId, SessionStatus.NOT_DONE, null, false)
    }

    private fun markSession2(programId: String, sessionId: String, sessionStatus: SessionStatus, completionDate: DateTime?, isLastSession: Boolean): Completable {
        return planStorage.fetchPlan(programId)
                .map { programPlan -> programPlan.updateSessionStatus(sessionId, sessionStatus, completionDate) }
                .flatMapCompletable { updatedProgramPlan -> saveUpdatedPlan(updatedProgramPlan, isLastSession) }
    }

    private fun saveUpdatedPlan(updatedProgramPlan: ProgramPlan, isLastSession: Boolean): Completable {
        // For the last session only the local save runs, with no remote update and no setOption
        // call.
        return if (isLastSession) {
            planStorage.savePlan(updatedProgramPlan)
        } else {
            (updatedProgramPlan.token?.run { userProgramsGateway.updateUserProgram(this, updatedProgramPlan).toSingleDefault(updatedProgramPlan) }
                    ?: Single.just(updatedProgramPlan))
                    .flatMapCompletable { planStorage.savePlan(it) }
                    .doOnComplete { programPlanSyncInteractor.setOption(ProgramPlanSessionUpdater::class.java.simpleName, false) }
        }
    }

}
