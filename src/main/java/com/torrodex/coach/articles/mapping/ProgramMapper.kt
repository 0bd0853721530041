/*
 * Builds the ProgramPlan used for notifications, either from a UserProgram or from a stored
 * program optionally matched to its UserProgram. From a UserProgram, sessions are sorted by
 * position, given a DONE, SKIPPED or NOT_DONE status, and grouped into weeks whose size is the
 * number of training days. From storage, weeks and statuses are taken as stored, and matching user
 * sessions only fill in tokens and completion times. Missing required data throws
 * IllegalArgumentException instead of producing a partial plan.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.ProgramPlanWeek
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.storage4.StorageProgram
import com.torrodex.coach.articles.storage4.StorageSession
import com.torrodex.coach.articles.programs2.ItemStatus
import com.torrodex.coach.articles.programs2.UserProgram
import com.torrodex.coach.articles.programs2.UserSessionLight

object ProgramMapper {

    fun toNotificationProgram(
        userProgram: UserProgram,
        notificationsConfig: ProgramPlanNotificationsConfig?,
    ): ProgramPlan {
        // Training days are required, because their count becomes both the frequency and the week
        // size that buildTrainingWeeks uses.
        val trainingDays = userProgram.trainingDays ?: throw IllegalArgumentException("Null training days")
        return ProgramPlan(
            id = userProgram.modelId,
            token = userProgram.id,
            frequency = trainingDays.size,
            startDate = userProgram.createdAt.toLocalDate(),
            notificationsConfig = notificationsConfig ?: ProgramPlanNotificationsConfig.default(),
            isInProgress = userProgram.status == ItemStatus.PROCESSING,
            sessions = userProgram.buildSessions(),
            weeks = userProgram.buildTrainingWeeks(trainingDays.size),
            trainingDays = trainingDays,
            lastUpdate = userProgram.updatedAt,
            language = userProgram.language ?: throw IllegalArgumentException("Null language"),
            isCompleted = false,
        )
    }

    /**
     * Schedule data always comes from the stored program; associatedUserProgram is optional and
     * only refines the token, the progress flag and per-session details.
     */
    fun toNotificationProgramFromStorage(
        userStorageProgram: StorageProgram,
        associatedUserProgram: UserProgram?,
    ): ProgramPlan = ProgramPlan(
        id = userStorageProgram.programId,
        token = userStorageProgram.token ?: associatedUserProgram?.id,
        startDate = userStorageProgram.startDate,
        frequency = userStorageProgram.frequency,
        notificationsConfig = userStorageProgram.notificationsConfig,
        isInProgress = userStorageProgram.isInProgressOrDone(associatedUserProgram),
        sessions = userStorageProgram.sessions.buildSessionsWithProgram(associatedUserProgram),
        weeks = userStorageProgram.weeks,
        trainingDays = userStorageProgram.trainingDays,
        lastUpdate = userStorageProgram.lastUpdate,
        language = userStorageProgram.language,
        isCompleted = false,
    )

    /**
     * When a user program is linked, its PROCESSING status alone decides; without one, any stored
     * session marked DONE counts as in progress.
     */
    private fun StorageProgram.isInProgressOrDone(associatedUserProgram: UserProgram?): Boolean = when {
        associatedUserProgram != null -> associatedUserProgram.status == ItemStatus.PROCESSING
        else -> sessions.any { it.status == SessionStatus.DONE }
    }

    /**
     * User sessions are indexed by modelId and matched on sessionId. A storage session with no
     * match gets a null token and completedAt, and if modelIds repeat, the last session wins.
     */
    private fun List<StorageSession>.buildSessionsWithProgram(userProgram: UserProgram?): List<ProgramPlanEntry> {
        val associatedSessions = userProgram?.sessions?.associateBy { it.modelId }
        return this.map { session -> session.buildSessionItem(associatedSessions?.get(session.sessionId)) }
    }

    /**
     * Sessions are sorted by position before numbering, and a null position or scheduled date on
     * any session throws.
     */
    private fun UserProgram.buildSessions(): List<ProgramPlanEntry> {
        val localSessions = sessions.sortedWith(PositionOrderComparator())
        return localSessions.mapIndexed { currentIndex, session ->
            ProgramPlanEntry(
                id = session.modelId,
                token = session.id,
                number = session.position
                    ?: throw IllegalArgumentException("Position is null for session(${session.id})"),
                date = session.scheduledDate?.toLocalDate()
                    ?: throw IllegalArgumentException("ScheduledDate is null for session(${session.id})"),
                status = when {
                    session.status == ItemStatus.COMPLETED -> SessionStatus.DONE
                    // A session that is not completed is SKIPPED when isSameScheduledDate is true
                    // for any session later in position order, which costs time quadratic in the
                    // session count. For example, if positions 1 and 2 match and 1 is not
                    // completed, 1 is SKIPPED.
                    localSessions.drop(currentIndex + 1).any { session.isSameScheduledDate(it) } -> SessionStatus.SKIPPED
                    else -> SessionStatus.NOT_DONE
                },
                completedAt = session.completeDate,
            )
        }
    }

    // Only full weeks are built; a trailing incomplete group of sessions is left out.
    private fun UserProgram.buildTrainingWeeks(daysPerWeek: Int): List<ProgramPlanWeek> =
        sessions.sortedWith(PositionChunkComparator())
            .windowed(daysPerWeek, daysPerWeek)
            .mapIndexed { currentIndex, sessionsInWeek ->
                ProgramPlanWeek(
                    index = currentIndex,
                    startDay = sessionsInWeek.first().scheduledDate?.y()
                        ?: throw IllegalArgumentException("ScheduledDate is null for session(${sessionsInWeek.first().id})"),
                    days = sessionsInWeek.map {
                        // Days hold the y() value of each scheduled date and sessionNumbers hold
                        // positions, both in position order. With 7 sessions and 3 days per week
                        // this gives weeks 0 and 1 and leaves session 7 out. A week size of zero
                        // makes windowed throw.
                        it.scheduledDate?.y()
                            ?: throw IllegalArgumentException("ScheduledDate is null for session(${it.id})")
                    }.toIntArray(),
                    sessionNumbers = sessionsInWeek.map {
                        it.position ?: throw IllegalArgumentException("Position is null for session(${it.id})")
                    }.toIntArray(),
                )
            }

    /**
     * The argument is checked before the receiver, so when both dates are null, the exception
     * names the argument's id.
     */
    private fun UserSessionLight.isSameScheduledDate(session: UserSessionLight): Boolean {
        if (session.scheduledDate == null) {
            throw IllegalArgumentException("ScheduledDate is null for session(${session.id})")
        }
        val scheduledDate = this.scheduledDate
            ?: throw IllegalArgumentException("ScheduledDate is null for session(${this.id})")
        return scheduledDate.L(session.scheduledDate)
    }

    /**
     * Number, date and status come from storage, while the user session supplies only the token
     * and the completion time.
     */
    private fun StorageSession.buildSessionItem(userSession: UserSessionLight?) = ProgramPlanEntry(
        id = this.sessionId,
        token = userSession?.id,
        number = this.sessionIndex,
        date = this.sessionDate,
        status = this.status,
        completedAt = userSession?.completeDate,
    )

    /**
     * compareValues places a null position before any non-null one, and both comparators order
     * sessions the same way.
     */
    private class PositionOrderComparator : Comparator<UserSessionLight> {
        override fun compare(o1: UserSessionLight, o2: UserSessionLight) = compareValues(o1.position, o2.position)
    }

    private class PositionChunkComparator : Comparator<UserSessionLight> {
        override fun compare(o1: UserSessionLight, o2: UserSessionLight) = compareValues(o1.position, o2.position)
    }
}
