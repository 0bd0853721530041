/*
 * Applies edits to a stored training plan. Each replanning method fetches the plan from
 * planGateway, moves to the computation scheduler and passes the plan to a programPlanCreator
 * call. storePlan then saves the result, and the error lambda hands any failure to
 * errorHandler.handleLookupError with a label built from the operation name and its arguments.
 * storePlan and updateNotificationSettings both finish through notifyPlanUpdated, and only the
 * storePlan path also asks cacheUpdater to clear programs underway.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.availability.ErrorHandler
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.errors.ErrorLogger
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan3.ProgramEvents
import com.torrodex.coach.articles.programplan3.ProgramScheduler
import com.torrodex.coach.articles.repository.ProgramRepository
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import org.joda.time.LocalDate

internal class ProgramPlanUpdateInteractor(
        private val planGateway: TrainingPlanRepository,
        private val cacheUpdater: CacheUpdater,
        private val notificationInteractor: NotificationProcessor,
        private val programPlanSyncInteractor: ProgramEvents,
        private val programPlanCreator: ProgramScheduler,
        private val userProgramsGateway: ProgramRepository,
        private val schedulers: SchedulersWrapper,
        errorClassifier: ErrorClassifierApi
) : ProgramPlanUpdater {

    /**
     * Failures are logged under this class's name, and errorClassifier is used only here, so it is
     * not kept as a field.
     */
    private val errorHandler = ErrorHandler(ErrorLogger("ProgramPlanUpdateInteractor", errorClassifier))

    companion object {
        // Each operation name below is joined to this with a dot to form the sync option key, e.g.
        // "ProgramPlanUpdateInteractor.replanWeek". The same names start the error labels.
        const val EVENT_GENERATOR = "ProgramPlanUpdateInteractor"
        const val REPLAN_WEEK = "replanWeek"
        const val REPLAN_SESSION = "replanSession"
        const val SHIFT_PROGRAM = "shiftProgram"
        const val RESET_DAYS = "resetDays"
        // The value is "changeNotificationSettings", not the method name, so the sync key and this
        // constant differ from updateNotificationSettings.
        const val UPDATE_NOTIFICATION_SETTINGS = "changeNotificationSettings"
    }

    // Plans with a token are also saved as a user program before the plan itself is stored
    private fun storePlan(generator: String, plan: ProgramPlan): Single<ProgramPlan> {
        // Both branches yield a Single of the same plan, so the later save step sees one shape
        // whether or not a token exists.
        val userProgramPlansCompletable = if (plan.token != null) {
            userProgramsGateway.saveUserProgram(plan.token, plan).b0(plan)
        } else {
            Single.just(plan)
        }
        return userProgramPlansCompletable
                .C { planGateway.savePlan(it).b0(it) }
                .x { notifyPlanUpdated(generator, true) }
    }

    /**
     * The sync option for this operation is set to false and notifications are refreshed on every
     * call. The cache request is made only when updateCache is true.
     */
    private fun notifyPlanUpdated(generator: String, updateCache: Boolean) {
        programPlanSyncInteractor.setOption("$EVENT_GENERATOR.$generator", false)
        notificationInteractor.refreshNotifications()
        if (updateCache) {
            cacheUpdater.requestUpdate(DeletionScope.PROGRAMS_UNDERWAY)
        }
    }

    /**
     * The error label prints the day array with contentToString, e.g. "replanWeek(p1, 2, [1, 3,
     * 5])" rather than an array identity.
     */
    override fun replanWeek(programId: String, start: LocalDate, weekIndex: Int, days: IntArray): Single<ProgramPlan> {
        return planGateway.fetchPlan(programId)
                .observeOn(schedulers.computation)
                .L { plan ->
                    programPlanCreator.replanWeek(plan, weekIndex, days, start)
                }
                .C { plan ->
                    storePlan(REPLAN_WEEK, plan)
                }
                .T { err ->
                    errorHandler.handleLookupError(err, "$REPLAN_WEEK($programId, $weekIndex, ${days.contentToString()})")
                }
    }

    /**
     * Only the date of the session at sessionIndex is passed to
     * programPlanCreator.updateSessionDate. Saving and notification follow the shared storePlan
     * path.
     */
    override fun replanSession(programId: String, sessionIndex: Int, sessionDate: LocalDate): Single<ProgramPlan> {
        return planGateway.fetchPlan(programId)
                .observeOn(schedulers.computation)
                .L { plan -> programPlanCreator.updateSessionDate(plan, sessionIndex, sessionDate) }
                .C { plan -> storePlan(REPLAN_SESSION, plan) }
                .T { err ->
                    errorHandler.handleLookupError(err, "$REPLAN_SESSION($programId, $sessionIndex, $sessionDate)")
                }
    }

    /**
     * Unlike replanSession, this calls programPlanCreator.shiftProgram starting from
     * startSessionIndex. The error label has the same three-argument shape.
     */
    override fun shiftProgram(programId: String, startSessionIndex: Int, sessionDate: LocalDate): Single<ProgramPlan> {
        return planGateway.fetchPlan(programId)
                .observeOn(schedulers.computation)
                .L { plan -> programPlanCreator.shiftProgram(plan, startSessionIndex, sessionDate) }
                .C { plan -> storePlan(SHIFT_PROGRAM, plan) }
                .T { err ->
                    errorHandler.handleLookupError(err, "$SHIFT_PROGRAM($programId, $startSessionIndex, $sessionDate)")
                }

    }

    /**
     * The label uses the List's toString, e.g. "resetDays(p1, [0, 2])".
     */
    override fun resetDays(programId: String, days: List<Int>): Single<ProgramPlan> {
        return planGateway.fetchPlan(programId)
                .observeOn(schedulers.computation)
                .L { plan -> programPlanCreator.resetDays(plan, days) }
                .C { plan -> storePlan(RESET_DAYS, plan) }
                .T { err ->
                    errorHandler.handleLookupError(err, "$RESET_DAYS($programId, $days)")
                }
    }

    /**
     * Writes only the notifications config through planGateway, without fetching or storing the
     * whole plan. This is why no error label is added here.
     */
    override fun updateNotificationSettings(programId: String, notificationsConfig: ProgramPlanNotificationsConfig): Completable {
        return planGateway.updateNotificationsConfig(programId, notificationsConfig)
                .u {
                    // Passing false skips the PROGRAMS_UNDERWAY cache request, though
                    // notifications are still refreshed.
                    notifyPlanUpdated(UPDATE_NOTIFICATION_SETTINGS, false)
                }
    }
}
