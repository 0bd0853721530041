/*
 * Implements the training-plan repository on top of the app database. Each operation wraps store
 * calls in an Rx Completable, Single, Observable or Flowable that subscribes on a scheduler from
 * SchedulersWrapper, which is io for most of them. Plans are converted at this boundary:
 * toDbProgramPlan on the way in, and toProgramPlanModel or toProgramPlanEntryModel on the way out.
 * A missing plan, session or next session is thrown as an exception inside the callable, so
 * subscribers receive it as an error. Most reads and writes go through the ProgramPlanStore
 * obtained lazily from the database.
 */
package com.torrodex.coach.articles.coaching7

import com.torrodex.coach.articles.coaching4.CoachingSessionTemplate
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.database.ProgramDataSource
import com.torrodex.coach.articles.exceptions.NextSessionNotFoundException
import com.torrodex.coach.articles.exceptions.PlanNotFoundException
import com.torrodex.coach.articles.exceptions.SessionNotFoundException
import com.torrodex.coach.articles.program.Program
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.SessionStatus
import org.joda.time.DateTimeUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase
import org.joda.time.LocalDate

internal class ProgramPlanGateway(
    private val database: AppDatabase,
    private val schedulers: SchedulersWrapper
) : TrainingPlanRepository {
    /**
     * The store handles are fetched from the database on first use, and the same instance is
     * reused after that.
     */
    private val programDao by lazy {
        database.programDataSource()
    }

    private val programPlanDao by lazy {
        database.programPlanStore()
    }

    /**
     * Holds the database's coachingSessionTemplate; only cancelPlan uses it, to call resetContent.
     */
    private val notificationScheduler by lazy {
        database.coachingSessionTemplate()
    }

    override fun savePlan(plan: ProgramPlan): Completable {
        return Completable
            .C {
                logger.debug("Store program plan ${plan.programId}")
                // The domain plan is converted with toDbProgramPlan, then savePlanWithChildren
                // writes the plan row, its sessions and its weeks, in that order.
                programPlanDao.savePlanWithChildren(plan.toDbProgramPlan())
            }
            .subscribeOn(schedulers.io)
    }

    override fun deletePlan(modelId: String): Completable {
        return Completable
            .C {
                logger.debug("[UNDERWAY] Mark program plan($modelId) to delete!")
                // Only flags the plan through markForDeletion; unlike cancelPlan, it does not
                // touch the stored program or the session template.
                programPlanDao.markForDeletion(modelId)
            }
            .subscribeOn(schedulers.io)
    }

    override fun fetchPlan(programModelId: String): Single<ProgramPlan> {
        return Single
            .I {
                // A missing plan raises PlanNotFoundException carrying the requested id; a found
                // plan already has its sessions and weeks attached by getPlan, sorted by index.
                val plan = programPlanDao.getPlan(programModelId) ?: throw PlanNotFoundException(programModelId)

                plan.toProgramPlanModel()
            }
            .subscribeOn(schedulers.io)
    }

    override fun clear(): Completable {
        return Completable
            .C {
                logger.debug("Clear program plans")
                programPlanDao.clearAll()
            }
            .subscribeOn(schedulers.io)
    }

    override fun cancelPlan(modelId: String): Completable {
        return Completable
            .C {
                logger.debug("[UNDERWAY] Stop program plan($modelId) and remove associated data")

                // Clears the stored program, then removes the plan's sessions and weeks through
                // the store's deletePlan, then resets the session template content, in this order
                // on the io scheduler.
                programDao.clearProgram(modelId)
                programPlanDao.deletePlan(modelId)
                notificationScheduler.resetContent()
            }.subscribeOn(schedulers.io)
    }

    override fun fetchSession(programModelId: String, sessionId: String): Single<SessionStatus> {
        return Single.fromCallable {
            // Any exception thrown by sessionStatus, for a missing plan or session, is delivered
            // by fromCallable as an error signal rather than thrown to the caller.
            sessionStatus(programModelId, sessionId)
        }.subscribeOn(schedulers.io)
    }

    override fun observeActiveProgramId(): Observable<String> {
        // Emits the ids of plans whose isScheduleNotificationsEnabled flag is true, as picked by
        // GetRemindersEnabled.
        return observeIds(GetRemindersEnabled)
    }

    override fun fetchSessions(
        programModelId: String,
        includeSkipped: Boolean
    ): Single<ProgramPlanEntry> {
        // Passing a null date makes the store search from today.
        return nextSessionSingle(programModelId, null, includeSkipped)
    }

    override fun observeSelectedProgram(): Observable<String> {
        // Emits the ids of plans whose isNotificationsDayBeforeEnabled flag is true.
        return observeIds(GetAlertsEnabled)
    }

    override fun isPlanActive(modelId: String): Single<Boolean> {
        return Single.fromCallable {
            // Answers via findModelId, which is a different check from hasPlans: hasPlans looks at
            // stored session ids.
            programPlanDao.containsPlan(modelId)
        }
    }

    override fun isProgramCompleted(programModelId: String): Single<Boolean> {
        return Single.fromCallable {
            // The result is true as soon as any one session is DONE; for example, a plan with one
            // DONE session out of ten gives true.
            hasDonePlanSession(programModelId)
        }.subscribeOn(schedulers.io)
    }

    override fun assignPlanToProgram(program: Program, plan: ProgramPlan): Completable {
        return Completable
            .C {
                // The program is stored in this block, and the plan goes through savePlan, so it
                // gets the same conversion and three-part write.
                programDao.storeProgram(program)
            }
            .u {
                logger.debug("Store program and plan ${program.modelId}")
            }
            .d(savePlan(plan))
            .subscribeOn(schedulers.io)
    }

    override fun fetchAllPlans(): Single<List<ProgramPlan>> {
        return Single
            .I {
                // Each stored plan comes back with its children sorted by index, and
                // PlansToRecordsMapper converts the plans in the order loadPlans returned them; no
                // plans gives an empty list.
                programPlanDao.getAllPlans()
            }
            .L(PlansToRecordsMapper)
            .subscribeOn(schedulers.io)
    }

    override fun fetchSessionsForDate(
        programModelId: String,
        startDate: LocalDate,
        includeSkipped: Boolean,
    ): Single<ProgramPlanEntry> {
        return nextSessionSingle(programModelId, startDate, includeSkipped)
    }

    private object PlansToRecordsMapper : (List<DbProgramPlan>) -> List<ProgramPlan> {
        override fun invoke(plans: List<DbProgramPlan>) = plans.map(DbProgramPlan::toProgramPlanModel)
    }

    override fun observeProgramIds(): Flowable<List<String>> {
        // Unlike the other operations, this stream subscribes on the async scheduler.
        return programPlanDao
            .observeModelIds()
            .K()
            .subscribeOn(schedulers.async)
    }

    private fun nextSessionSingle(
        programId: String,
        selectedDate: LocalDate?,
        includeSkipped: Boolean,
    ) = Single
        .I {
            // hasPlans counts a plan as present only when it has at least one session id, so a
            // plan without sessions fails here with a PlanNotFoundException that carries no id.
            if (programPlanDao.hasPlans(programId).not()) {
                throw PlanNotFoundException()
            }

            // The store returns the earliest eligible session on or after the date, or the default
            // session if it is still NOT_DONE; a null result becomes NextSessionNotFoundException.
            programPlanDao
                .getNextSession(programId, includeSkipped, selectedDate)
                ?.toProgramPlanEntryModel()
                ?: throw NextSessionNotFoundException()
        }
        .subscribeOn(schedulers.io)

    override fun updateNotificationsConfig(
        modelId: String,
        notificationsConfig: ProgramPlanNotificationsConfig
    ): Completable {
        return Completable
            .C {
                // The flags are passed by position in the store's order: day-before, session-day,
                // schedule. The last argument fills the store's updatedDate.
                programPlanDao.updateNotificationsConfig(
                    modelId,
                    notificationsConfig.isNotificationsDayBeforeEnabled,
                    notificationsConfig.isNotificationsSessionDayEnabled,
                    notificationsConfig.isScheduleNotificationsEnabled,
                    DateTimeUtils.b()
                )
            }
            .subscribeOn(schedulers.io)
    }

    /**
     * Selects the day-before flag; observeSelectedProgram filters with it.
     */
    private object GetAlertsEnabled : (ProgramPlanNotificationsConfig) -> Boolean {
        override fun invoke(config: ProgramPlanNotificationsConfig): Boolean {
            return config.isNotificationsDayBeforeEnabled
        }
    }

    /**
     * Selects the schedule flag; observeActiveProgramId filters with it.
     */
    private object GetRemindersEnabled : (ProgramPlanNotificationsConfig) -> Boolean {
        override fun invoke(config: ProgramPlanNotificationsConfig): Boolean {
            return config.isScheduleNotificationsEnabled
        }
    }

    /**
     * Turns the filtered id list into a stream that emits each id in list order and then
     * completes; an empty list completes without emitting anything.
     */
    private object IdsToObservable : (List<String>) -> ObservableSource<out String> {
        override fun invoke(ids: List<String>): ObservableSource<out String> {
            return Observable.fromIterable(ids)
        }
    }

    // Emits the ids of the stored plans whose notifications config matches the given property
    private fun observeIds(
        notificationsConfigTransformation: (ProgramPlanNotificationsConfig) -> Boolean,
    ): Observable<String> {
        return Single
            .I {
                // Loads every plan with its sorted children only to read programId, then makes one
                // getNotificationsConfig lookup per plan, and each lookup makes three loads. Flags
                // that are not stored count as false, so those plans are left out.
                programPlanDao
                    .getAllPlans()
                    .map(DbProgramPlan::programId)
                    .filter { programId ->
                        notificationsConfigTransformation(programPlanDao.getNotificationsConfig(programId))
                    }
            }
            .F(IdsToObservable)
            .subscribeOn(schedulers.io)
    }

    private fun sessionStatus(
        programId: String,
        sessionId: String,
    ): SessionStatus {
        val plan = programPlanDao.getPlan(programId)
            ?: throw PlanNotFoundException()

        // Takes the first session whose sessionId matches; any later duplicates are ignored.
        val session = plan.sessions.find { it.sessionId == sessionId }
            ?: throw SessionNotFoundException()

        return session.status
    }

    private fun hasDonePlanSession(programId: String): Boolean {
        val plan = programPlanDao.getPlan(programId)
            ?: throw PlanNotFoundException()

        return plan.sessions.any { it.status == SessionStatus.DONE }
    }

    companion object {
        /**
         * Shared by all instances and created on the first log call.
         */
        private val logger by lazyLogger("ProgramPlanGateway")
    }
}
