/*
 * Keeps coaching program plans in the local database and keeps them in step with the remote
 * coaching service reached through `stdManager.coachingData`. Local reads and writes are wrapped
 * in `Single.fromCallable` or `Completable.fromAction`, so the DAO runs only on subscription,
 * mostly on the io scheduler. Starting a program first registers it remotely, then attaches the
 * returned program token and per-session ids to the plan, then stores the plan. Updating and
 * stopping send the plan to the server only when it carries a program token. On stop, the local
 * rows are deleted only when the remote step succeeded or was not needed; otherwise the plan is
 * marked to delete.
 */
package com.torrodex.coach.data.local.coaching.plan

import com.torrodex.coach.data.converter.ProgramPlanConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.coaching.program.ProgramDao
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramNotifications
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.error.plan.MissingNextSessionException
import com.torrodex.coach.domain.error.plan.MissingPlanException
import com.torrodex.coach.domain.error.plan.MissingSessionException
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.WeekDays
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.ProgramPreferences
import com.torrodex.coach.sportstrackingdata.manager.param.StdProgramSession
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate

internal class ProgramPlanGateway @Inject constructor(private val database: AppDatabase,
                                                      private val stdManager: StdManager,
                                                      private val schedulers: SchedulersWrapper
) : ProgramPlanGatewayApi {

    /**
     * Resolved once on first use, while `programPlanDao` below is fetched from the database again
     * on each access.
     */
    private val programDao: ProgramDao by lazy { database.getProgramDao() }

    private val programPlanDao get() = database.programPlanDao

    override fun getProgramPlan(programModelId: String): Single<ProgramPlan> {
        return Single.fromCallable {
            // A missing plan becomes a `MissingPlanException` carrying the id and reaches the
            // subscriber as `onError`.
            programPlanDao.getFullPlan(programModelId)?.toProgramPlan() ?: throw MissingPlanException(programModelId)
        }.subscribeOn(schedulers.io)
    }

    override fun getAllProgramPlans(): Single<List<ProgramPlan>> {
        return Single.fromCallable {
            programPlanDao.getAllProgramPlans()
        }.map { dbPlans ->
            dbPlans.map { it.toProgramPlan() }
        }.subscribeOn(schedulers.io)
    }

    /**
     * The domain plan is converted to its database form before the DAO stores it.
     */
    override fun storeProgramPlan(originalPlan: ProgramPlan): Completable {
        return Completable.fromAction {
            log.debug("[LOGOUT] storeProgramPlan {}", originalPlan.programId)
            val plan = originalPlan.toDBProgramPlan()
            programPlanDao.storePlan(plan)
        }.subscribeOn(schedulers.io)
    }

    override fun clear(): Completable {
        return Completable.fromAction {
            log.debug("[LOGOUT] clear")
            programPlanDao.clear()
        }.subscribeOn(schedulers.io)
    }

    override fun isSessionDone(programModelId: String, sessionId: String): Single<ProgramSessionStatus> {
        return Single.fromCallable {
            getSessionStatus(programModelId, sessionId)
        }.subscribeOn(schedulers.io)
    }

    override fun isAnyOfSessionsDone(programModelId: String): Single<Boolean> {
        return Single.fromCallable {
            getAnyOnSessionsDone(programModelId)
        }.subscribeOn(schedulers.io)
    }

    override fun getNextSession(programModelId: String, startDate: LocalDate, includeSkipped: Boolean): Single<ProgramPlanEntry> {
        return getNextProgramSession(programModelId, startDate, includeSkipped)
    }

    override fun getNextSession(programModelId: String, includeSkipped: Boolean): Single<ProgramPlanEntry> {
        return getNextProgramSession(programModelId, includeSkipped = includeSkipped)
    }

    override fun getAllProgramIdsWithActiveDayBeforeSessionNotifications(): Observable<String> {
        return getAllIdsWithActiveNotifications { it.isNotificationsDayBeforeEnabled }
    }

    override fun getAllProgramIdsWithActiveSessionDayNotifications(): Observable<String> {
        return getAllIdsWithActiveNotifications { it.isNotificationsSessionDayEnabled }
    }

    override fun getAllProgramIdsWithActiveScheduleNotifications(): Observable<String> {
        return getAllIdsWithActiveNotifications { it.isScheduleNotificationsEnabled }
    }

    override fun isDayBeforeNotificationsEnabled(modelId: String): Single<Boolean> {
        return isProgramHasNotification(modelId) { it.notificationDayBefore }
    }

    override fun isSessionDayNotificationsEnabled(modelId: String): Single<Boolean> {
        return isProgramHasNotification(modelId) { it.notification }
    }

    override fun isScheduleNotificationsEnabled(modelId: String): Single<Boolean> {
        return isProgramHasNotification(modelId) { it.schedule }
    }

    override fun setDayBeforeNotificationsEnabled(modelId: String, isEnabled: Boolean): Completable {
        return Completable.fromAction {
            val updateDate = DateTimeUtils.currentTimeMillis()
            programPlanDao.setDayBeforeNotificationsEnabled(modelId, isEnabled, updateDate)
        }.subscribeOn(schedulers.io)
    }

    override fun setSessionDayNotificationsEnabled(modelId: String, isEnabled: Boolean): Completable {
        return Completable.fromAction {
            val updateDate = DateTimeUtils.currentTimeMillis()
            programPlanDao.setSessionDayNotificationsEnabled(modelId, isEnabled, updateDate)
        }.subscribeOn(schedulers.io)
    }

    override fun setScheduleNotificationsEnabled(modelId: String, isEnabled: Boolean): Completable {
        return Completable.fromAction {
            val updateDate = DateTimeUtils.currentTimeMillis()
            programPlanDao.setScheduleNotificationsEnabled(modelId, isEnabled, updateDate)
        }.subscribeOn(schedulers.io)
    }

    /**
     * The program row is inserted only when no program with that model id is stored yet, so
     * calling this again rewrites just the plan. The plan write starts only after the program step
     * completes, through `andThen`.
     */
    override fun storeProgramAndPlan(program: Program, plan: ProgramPlan): Completable {
        return Completable.fromAction {
            if (programDao.getStoredProgram(program.modelId) == null) {
                programDao.storeProgram(program)
            }
        }.doOnComplete {
            log.debug("[LOGOUT] storeProgramAndPlan {}", program.modelId)
        }.andThen(storeProgramPlan(plan))
            .subscribeOn(schedulers.computation)
    }

    /**
     * No `subscribeOn` is applied here, so the query runs on the thread that subscribes.
     */
    override fun isStored(modelId: String): Single<Boolean> {
        return Single.fromCallable {
            programPlanDao.contains(modelId)
        }
    }

    /**
     * Nothing is stored when the remote start fails, because the error ends the chain before
     * `flatMapCompletable`. On success, the plan gains the program token and the map from session
     * model id to remote session id, and then the program and plan are written together.
     */
    override fun startProgram(program: Program, config: ProgramPlanConfig): Completable {
        return Single.fromCallable {
            ProgramPlanConverter.createDatabasePlanFrom(program, config)
        }.flatMap { plan ->
            val programId = plan.programId
            startUserProgram(programId,
                plan.generateStdSessions(),
                plan.language,
                plan.generateProgramPreferences(),
                StdCoachingStatus.PENDING)
                .map { coachingDataPair ->
                    plan.addTokens(coachingDataPair.first, coachingDataPair.second)
                }
        }.observeOn(schedulers.computation)
            .flatMapCompletable { plan ->
                storeProgramAndDatabasePlan(program, plan)
            }
    }

    /**
     * A plan that is already started is sent with `PROCESSING`, any other with `PENDING`. The
     * returned plan is the tokenised copy that was stored, not the argument.
     */
    override fun startPostponedProgram(plan: ProgramPlan): Single<ProgramPlan> {
        return plan.let { plan ->
            startUserProgram(plan.programId,
                plan.generateStdSessions(),
                plan.language,
                plan.generateProgramPreferences(),
                if (plan.isStartedPlan()) StdCoachingStatus.PROCESSING else StdCoachingStatus.PENDING)
                .observeOn(schedulers.computation)
                .map { coachingDataPair ->
                    plan.copyWithTokens(coachingDataPair.first, coachingDataPair.second)
                }.flatMap { storePlan ->
                    storeProgramPlan(storePlan).toSingleDefault(storePlan)
                }
        }
    }

    /**
     * With a program token, missing session tokens are fetched first and the server is updated.
     * Without one, no remote call is made. Any remote error falls back to the original `plan`, so
     * the local store runs in every case. After a remote success, the stored plan is the one with
     * filled session data.
     */
    override fun updateProgram(plan: ProgramPlan): Completable {
        return plan.ifProgramPlanWithTokens { programToken, validPlan ->
            stdManager.coachingData.updateProgram(
                stdProgramId = programToken,
                programSessions = validPlan.generateStdSessions(),
                preferences = validPlan.generateProgramPreferences(),
                status = if (validPlan.isStartedPlan()) StdCoachingStatus.PROCESSING else StdCoachingStatus.PENDING
            ).ignoreElement()
        }.onErrorReturnItem(plan)
            .flatMapCompletable {
                storeProgramPlan(it) // Force store local program plan
            }
    }

    override fun stopProgram(plan: ProgramPlan, allSources: Boolean): Completable {
        // Logs whether the stop covers the server too or only the local data.
        log.debug("[UNDERWAY] stop(${plan.programId}): {}", if (allSources) "Everywhere" else "Locally")

        // The branches decide the remote step. Without a token, or when `allSources` is false, the
        // step completes at once and the local data is removed. Only a tokenised plan with
        // `allSources` true calls `endProgram`.
        val clearFromServer = if (plan.token == null) {
            log.warn("STOPPING Program without TOKEN")
            Completable.complete()
        } else if (allSources) {
            // A completed plan is ended as `COMPLETED`, any other as `CANCELLED`, and the current
            // sessions are sent along.
            plan.ifProgramPlanWithTokens { programToken, validPlan ->
                stdManager.coachingData.endProgram(
                    programToken = programToken,
                    status = if (validPlan.isCompletedPlan()) StdCoachingStatus.COMPLETED else StdCoachingStatus.CANCELLED,
                    programSessions = validPlan.generateStdSessions()
                )
                    .doOnSubscribe { log.debug("[UNDERWAY] stop(${validPlan.programId}). Clear Server") }
                    .ignoreElement()
            }.ignoreElement()
        } else {
            Completable.complete()
        }
        // The remote outcome becomes a flag: completion gives `true` and any error gives `false`,
        // so stopping itself never fails because of the server.
        return clearFromServer.subscribeOn(schedulers.io)
            .observeOn(schedulers.io)
            .toSingleDefault(true).onErrorReturn {
                false
            }.flatMapCompletable { removeFromServer ->
                Completable.fromAction {
                    // The flag is true when the remote step succeeded or was skipped. Only then
                    // are the program and plan rows deleted. After a remote failure the plan is
                    // kept and marked for deletion.
                    if (removeFromServer) {
                        log.debug("[UNDERWAY] stop(${plan.programId}). Clear DB")
                        programDao.removeProgram(plan.programId)
                        programPlanDao.clearPlan(plan.programId)
                    } else {
                        programPlanDao.markToDelete(plan.programId)
                        log.warn("[UNDERWAY] not_stopped(${plan.programId}), marked to delete!")
                    }
                }
            }
    }

    /**
     * `startDate` is null for the overload that takes no date. The plan's existence is checked
     * first so that a missing plan (`MissingPlanException`) is told apart from a plan with no next
     * session (`MissingNextSessionException`).
     */
    private fun getNextProgramSession(programModelId: String, startDate: LocalDate? = null, includeSkipped: Boolean): Single<ProgramPlanEntry> {
        return Single.fromCallable {
            if (programPlanDao.checkIfPlanExists(programModelId)) {
                programPlanDao.getNextProgramSession(programModelId, includeSkipped, startDate)?.toProgramPlanEntry()
                    ?: throw MissingNextSessionException()
            } else {
                throw MissingPlanException()
            }
        }.subscribeOn(schedulers.io)
    }

    /**
     * Loads every plan only for its id, then reads the notification settings once per id and keeps
     * the ids whose chosen flag is true. The kept ids are emitted one by one, and the stream
     * completes after the last.
     */
    private fun getAllIdsWithActiveNotifications(propertyExtractor: (ProgramNotifications) -> Boolean): Observable<String> {
        return Single.fromCallable {
            val modelIds = programPlanDao.getAllProgramPlans().map { it.programId }
            modelIds.filter {
                val programNotifications = programPlanDao.programNotifications(it)
                return@filter propertyExtractor.invoke(programNotifications)
            }
        }.flatMapObservable { modelIds ->
            Observable.fromIterable(modelIds)
        }.subscribeOn(schedulers.io)
    }

    /**
     * When no plan is stored for `modelId`, the answer is `true`, not an error.
     */
    private fun isProgramHasNotification(modelId: String, propertyExtractor: (DBProgramPlan) -> Boolean): Single<Boolean> {
        return Single.fromCallable {
            val plan = programPlanDao.getProgramPlan(modelId)
            return@fromCallable plan?.let(propertyExtractor) ?: true
        }.subscribeOn(schedulers.io)
    }

    /**
     * Throws `MissingPlanException` when the plan is absent. Otherwise it is true if at least one
     * entry has status `DONE`.
     */
    private fun getAnyOnSessionsDone(programModelId: String) = programPlanDao.getFullPlan(programModelId)?.run {
        entries.any { it.status === ProgramSessionStatus.DONE }
    } ?: throw MissingPlanException()

    /**
     * An absent plan gives `MissingPlanException`. An unknown `sessionId`, or a matching entry
     * with a null status, gives `MissingSessionException`.
     */
    private fun getSessionStatus(programModelId: String, sessionId: String) = (programPlanDao.getFullPlan(programModelId)
        ?: throw MissingPlanException()).run {
        entries.firstOrNull { it.sessionId == sessionId }?.status
    } ?: throw MissingSessionException()

    /**
     * Starts the program remotely and reduces the reply to a pair. The first part is the remote
     * program id, used as the program token. The second maps each session's `dcmModelId` to its
     * remote id.
     */
    private fun startUserProgram(programModelId: String,
                                 sessions: List<StdProgramSession>,
                                 language: String,
                                 programPreferences: ProgramPreferences,
                                 programStatus: StdCoachingStatus
    ): Single<Pair<String, Map<String, String>>> {
        return stdManager.coachingData
            .startProgram(programModelId = programModelId, programSessions = sessions, language = language, preferences = programPreferences, status = programStatus)
            .map { prog ->
                return@map prog.id to prog.sessions.associate {
                    // If two remote sessions share a `dcmModelId`, `associate` keeps the later
                    // one.
                    it.dcmModelId to it.id
                }
            }
            .doOnSubscribe {
                log.debug("[UNDERWAY] start User Program $programModelId")
            }
            .doOnSuccess {
                log.info("[UNDERWAY] program({}) started with token: {}", programModelId, it.first)
            }
    }

    /**
     * Without a program token, the plan is emitted unchanged and `action` never runs. When at
     * least one session lacks a token, the session data is fetched from the server first. The
     * action then receives the token and the possibly filled plan, and that plan is emitted when
     * the action completes.
     */
    private fun ProgramPlan.ifProgramPlanWithTokens(action: (String, ProgramPlan) -> Completable): Single<ProgramPlan> {
        if (token == null) {
            return Single.just(this)
        }
        return (if (sessions.any { it.token == null })
            fillSessionsData(requireNotNull(token), this) else Single.just(this)
            ).flatMap {
                action(requireNotNull(this.token), it).toSingleDefault(it)
            }
    }

    /**
     * Reads the remote program by token and maps each session's `dcmModelId` to its remote id and
     * completion date, so that the plan copy can pick up the tokens its sessions lack.
     */
    private fun fillSessionsData(programToken: String, plan: ProgramPlan): Single<ProgramPlan> {
        return stdManager.coachingData.getProgram(programToken)
            .map { program ->
                program.sessions.associate {
                    it.dcmModelId to SessionData(it.id, it.completeDate)
                }.let {
                    plan.copyWithSessionsData(programToken, it)
                }
            }
    }

    /**
     * Positions are one-based: a session with `sessionIndex` 0 is sent as position 1. The
     * scheduled date is the start of the session's day.
     */
    private fun ProgramPlan.generateStdSessions() = this.sessions.map {
        StdProgramSession(
            sessionStdId = it.token,
            sessionDcmId = it.sessionId,
            position = it.sessionIndex + 1,
            status = it.status.toStdCoachingStatus(),
            completeDate = it.completionDate,
            scheduledDate = it.sessionDate.toDateTimeAtStartOfDay()
        )
    }

    /**
     * Same mapping as the domain version but over database entries, whose `index` is also shifted
     * by one and whose `date` is wrapped in a `DateTime`.
     */
    private fun DBProgramPlan.generateStdSessions() = this.entries.map {
        StdProgramSession(
            sessionStdId = it.token,
            sessionDcmId = it.sessionId,
            position = it.index + 1,
            status = it.status.toStdCoachingStatus(),
            completeDate = it.completionDate,
            scheduledDate = DateTime(it.date)
        )
    }

    /**
     * Each training day number is matched to the `WeekDays` value with the same `index`. `first`
     * throws `NoSuchElementException` when no value matches.
     */
    private fun ProgramPlan.generateProgramPreferences() = ProgramPreferences(this.trainingDays.map {
        WeekDays.values().first { day -> day.index == it }
    })

    /**
     * The days are stored as one comma-separated string. For example, "1,3,5" becomes [1, 3, 5]
     * and then the three `WeekDays` with those indexes. Text that is not a number makes `toInt`
     * throw `NumberFormatException`.
     */
    private fun DBProgramPlan.generateProgramPreferences() = ProgramPreferences(this.days.split(",").map {
        it.toInt()
    }.map { dayIndex ->
        WeekDays.values().first { it.index == dayIndex }
    })

    /**
     * Local statuses map to remote ones: not done to pending, done to completed, skipped to
     * cancelled.
     */
    private fun ProgramSessionStatus.toStdCoachingStatus() = when (this) {
        ProgramSessionStatus.NOT_DONE -> StdCoachingStatus.PENDING
        ProgramSessionStatus.DONE -> StdCoachingStatus.COMPLETED
        ProgramSessionStatus.SKIPPED -> StdCoachingStatus.CANCELLED
    }

    /**
     * Has no scheduler of its own, so in `startProgram` it runs on the computation scheduler set
     * by `observeOn`. As in `storeProgramAndPlan`, an existing program row is left untouched.
     */
    private fun storeProgramAndDatabasePlan(program: Program, databasePlan: DBProgramPlan): Completable {
        return Completable.fromAction {
            if (programDao.getStoredProgram(program.modelId) == null) {
                programDao.storeProgram(program)
            }
            programPlanDao.storePlan(databasePlan)
        }
    }

    companion object {
        /**
         * Created on first use and shared by every instance of the gateway.
         */
        private val log by lazyLogger("ProgramPlanGateway")
    }
}
