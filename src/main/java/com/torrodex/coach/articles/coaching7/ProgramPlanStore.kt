/*
 * Defines plan storage as an abstract base: subclasses supply the load, save and remove primitives
 * plus a few queries, and this class composes them into whole-plan operations. Reads rebuild a
 * plan by attaching its sessions and weeks, each sorted by index, and writes store the plan before
 * its children. The next-session lookup filters a plan's sessions by status and date. Notification
 * settings are assembled from three nullable flags, each of which defaults to false.
 */
package com.torrodex.coach.articles.coaching7

import com.torrodex.coach.articles.exceptions.PlanNotFoundException
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.SessionStatus
import io.reactivex.Flowable
import org.joda.time.LocalDate

abstract class ProgramPlanStore {
    protected abstract fun loadPlans(): List<DbProgramPlan>
    protected abstract fun loadSessions(programId: String): List<DbProgramPlanEntry>
    protected abstract fun loadSessionIds(programId: String): List<String>
    protected abstract fun loadNotifications(programId: String): List<DbProgramPlanWeek>
    protected abstract fun loadDefaultSession(programId: String): DbProgramPlanEntry
    protected abstract fun loadRemindersEnabled(programId: String): Boolean?
    protected abstract fun loadAlertsEnabled(programId: String): Boolean?
    protected abstract fun loadSummaryEnabled(programId: String): Boolean?

    protected abstract fun removeSessions(programId: String)
    protected abstract fun removeNotifications(programId: String)

    protected abstract fun savePlan(plan: DbProgramPlan)
    protected abstract fun saveSessions(sessions: List<DbProgramPlanEntry>)
    protected abstract fun saveNotifications(notifications: List<DbProgramPlanWeek>)

    /**
     * Writes the plan row first, then plan.sessions, then plan.weeks; the method is open, so a
     * subclass can wrap or replace these three writes.
     */
    open fun savePlanWithChildren(plan: DbProgramPlan) {
        savePlan(plan)
        saveSessions(plan.sessions)
        saveNotifications(plan.weeks)
    }

    fun hasPlans(programId: String): Boolean {
        // A program counts as having a plan only when at least one session id is stored for it, so
        // an id with a plan row but no sessions gives false.
        return loadSessionIds(programId).isNotEmpty()
    }

    open fun deletePlan(modelId: String) {
        // Removes only sessions and week notifications; this base version leaves the plan row
        // itself in place.
        removeSessions(modelId)
        removeNotifications(modelId)
    }

    fun containsPlan(modelId: String): Boolean {
        return findModelId(modelId) != null
    }

    fun getAllPlans(): List<DbProgramPlan> {
        // onEach replaces each plan's sessions and weeks in place and returns the same list, with
        // the children in ascending index order.
        return loadPlans().onEach { plan ->
            val programId = plan.programId
            plan.sessions = loadSessions(programId).sortedWith(SessionTimeComparator())
            plan.weeks = loadNotifications(programId).sortedWith(NotificationTimeComparator())
        }
    }

    fun getPlan(modelId: String): DbProgramPlan? {
        val plan = findPlan(modelId)

        plan?.apply {
            // getPlan and getAllPlans use comparators with different names, but all four order by
            // index, so both produce the same child order.
            sessions = loadSessions(modelId).sortedWith(SessionDateComparator())
            weeks = loadNotifications(modelId).sortedWith(NotificationDateComparator())
        }

        return plan
    }

    fun getNextSession(
        programId: String,
        includeSkipped: Boolean,
        startDate: LocalDate?
    ): DbProgramPlanEntry? {
        // A null startDate means today in the default time zone. Either date becomes its
        // start-of-day instant in millis, so every session dated that day from midnight on
        // qualifies.
        val selectedDate = startDate?.toDateTimeAtStartOfDay()?.millis ?: LocalDate.now()
            .toDateTimeAtStartOfDay().millis

        val nextSessions = findPlansByStatus(programId, includeSkipped)

        // Without an upcoming session, fall back to the default one if it is still to be done
        return nextSessions.filter { it.date >= selectedDate }.minByOrNull { it.date }
            ?: loadDefaultSession(programId).takeIf { it.status == SessionStatus.NOT_DONE }
    }

    private fun findPlansByStatus(
        programModelId: String,
        includeSkipped: Boolean,
    ): List<DbProgramPlanEntry> {
        // A missing plan throws PlanNotFoundException with the id, and the exception propagates
        // out of getNextSession.
        val plan = getPlan(programModelId)
            ?: throw PlanNotFoundException(programId = programModelId)

        // Without includeSkipped the list is NOT_DONE and null, so only NOT_DONE sessions pass;
        // with it, SKIPPED sessions pass as well. DONE sessions never pass.
        val statuses = listOf(
            SessionStatus.NOT_DONE,
            if (includeSkipped) SessionStatus.SKIPPED else null
        )

        return plan.sessions.filter { it.status in statuses }
    }

    /**
     * Orders sessions in ascending index order.
     */
    class SessionTimeComparator : Comparator<DbProgramPlanEntry> {
        override fun compare(a: DbProgramPlanEntry, b: DbProgramPlanEntry) = compareValues(
            a.index,
            b.index,
        )
    }

    class NotificationTimeComparator : Comparator<DbProgramPlanWeek> {
        override fun compare(a: DbProgramPlanWeek, b: DbProgramPlanWeek) = compareValues(
            a.index,
            b.index,
        )
    }

    class SessionDateComparator : Comparator<DbProgramPlanEntry> {
        override fun compare(a: DbProgramPlanEntry, b: DbProgramPlanEntry) = compareValues(
            a.index,
            b.index,
        )
    }

    class NotificationDateComparator : Comparator<DbProgramPlanWeek> {
        override fun compare(a: DbProgramPlanWeek, b: DbProgramPlanWeek) = compareValues(
            a.index,
            b.index,
        )
    }

    fun getNotificationsConfig(programId: String): ProgramPlanNotificationsConfig {
        // Each flag that is not stored becomes false. The mapping is loadRemindersEnabled to
        // day-before, loadAlertsEnabled to session-day, and loadSummaryEnabled to schedule.
        return ProgramPlanNotificationsConfig(
            isNotificationsDayBeforeEnabled = loadRemindersEnabled(programId) ?: false,
            isNotificationsSessionDayEnabled = loadAlertsEnabled(programId) ?: false,
            isScheduleNotificationsEnabled = loadSummaryEnabled(programId) ?: false,
        )
    }

    abstract fun updateNotificationsConfig(
        programModelId: String,
        isNotificationsDayBeforeEnabled: Boolean,
        isNotificationsSessionDayEnabled: Boolean,
        isScheduleNotificationsEnabled: Boolean,
        updatedDate: Long
    )

    abstract fun findPlan(modelId: String): DbProgramPlan?
    abstract fun markForDeletion(programModelId: String)
    abstract fun clearAll()

    protected abstract fun findModelId(modelId: String): String?

    abstract fun observeModelIds(): Flowable<List<String>>
}
