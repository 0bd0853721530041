/*
 * Room DAO for program plans, stored as a plan row plus entry and week rows that share its
 * programId. storePlan writes all three kinds of row in one transaction. getFullPlan and
 * getAllProgramPlans read plan rows and then fill entries and weeks with separate queries. Session
 * status, notification flags and tokens are changed with targeted UPDATE queries.
 * getNextProgramSession builds on getFullPlan, through getUnfinishedProgramSessions, to pick the
 * session to show next. Plans flagged by markToDelete are left out of getAllProgramPlans but are
 * still returned by getFullPlan.
 */
package com.torrodex.coach.data.local.coaching.plan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramNotifications
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.error.plan.MissingPlanException

import org.joda.time.DateTime
import org.joda.time.LocalDate

@Dao
abstract class ProgramPlanDao {

    /**
     * With REPLACE, a row that clashes on a unique key is deleted and the new row inserted, so
     * storing the same plan again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun saveProgramPlan(plan: DBProgramPlan)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun saveProgramPlanEntries(states: List<DBProgramPlanEntry>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun saveProgramPlanWeeks(states: List<DBProgramPlanWeek>)

    /**
     * getFullPlan then overwrites this row's entries and weeks with the results of the two queries
     * below.
     */
    @Transaction
    @Query("SELECT * FROM Program_Plans WHERE programId = :modelId")
    abstract fun getProgramPlan(modelId: String): DBProgramPlan?

    @Query("SELECT * FROM Program_Plan_Entries WHERE programId = :programId ORDER BY session_date")
    protected abstract fun getProgramPlanEntries(programId: String): List<DBProgramPlanEntry>

    /**
     * Callers sort these rows by index again after loading.
     */
    @Query("SELECT * FROM Program_Plan_Weeks WHERE programId = :programId ORDER BY idx")
    protected abstract fun getProgramPlanWeeks(programId: String): List<DBProgramPlanWeek>

    /**
     * toDelete = 0 leaves out plans that markToDelete has flagged.
     */
    @Transaction
    @Query("SELECT * FROM Program_Plans WHERE toDelete = 0")
    protected abstract fun getAllProgramPlansInner(): List<DBProgramPlan>

    @Query("DELETE FROM Program_Plans WHERE programId =:modelId")
    protected abstract fun clearProgramPlan(modelId: String)

    @Query("DELETE FROM Program_Plan_Entries WHERE programId =:programId")
    protected abstract fun clearProgramPlanEntries(programId: String)

    /**
     * Picks the entry with the latest session_date; getNextProgramSession uses it as its fallback.
     */
    @Transaction
    @Query("SELECT * FROM Program_Plan_Entries WHERE programId = :programId ORDER BY session_date DESC LIMIT 1")
    protected abstract fun getLastProgramSession(programId: String): DBProgramPlanEntry?

    @Query("SELECT isNotificationsDayBeforeEnabled FROM Program_Plans WHERE programId = :programId")
    protected abstract fun isProgramNotificationsDayBeforeEnabled(programId: String): Boolean?

    @Query("SELECT isNotificationsSessionDayEnabled FROM Program_Plans WHERE programId = :programId")
    protected abstract fun isProgramNotificationsSessionDayEnabled(programId: String): Boolean?

    @Query("SELECT isScheduleNotificationsEnabled FROM Program_Plans WHERE programId = :programId")
    protected abstract fun isProgramScheduleNotificationsEnabled(programId: String): Boolean?

    @Transaction
    @Query("SELECT * FROM Program_Plan_Entries WHERE programId =:programId AND sessionId =:sessionId")
    protected abstract fun sneakOnProgramPlanEntry(programId: String, sessionId: String): List<String>

    /**
     * Only whether the result is empty is used, by checkIfPlanExists.
     */
    @Transaction
    @Query("SELECT * FROM Program_Plans WHERE programId =:programId")
    protected abstract fun sneakOnProgramPlan(programId: String): List<String>

    @Transaction
    @Query("DELETE FROM Program_Plans")
    abstract fun clear()

    /**
     * Soft delete: the row stays in the table and can still be read by id, but getAllProgramPlans
     * skips it.
     */
    @Transaction
    @Query("UPDATE Program_Plans SET toDelete = 1 WHERE programId = :modelId")
    abstract fun markToDelete(modelId: String)

    /**
     * Each notification setter also writes the given timestamp, so the row's timestamp records the
     * last change.
     */
    @Transaction
    @Query("UPDATE Program_Plans SET isNotificationsDayBeforeEnabled = :isEnabled, timestamp = :timestamp WHERE programId=:programId")
    abstract fun setDayBeforeNotificationsEnabled(programId: String, isEnabled: Boolean, timestamp: Long)

    @Transaction
    @Query("UPDATE Program_Plans SET isScheduleNotificationsEnabled = :isEnabled, timestamp = :timestamp WHERE programId=:programId")
    abstract fun setScheduleNotificationsEnabled(programId: String, isEnabled: Boolean, timestamp: Long)

    @Transaction
    @Query("UPDATE Program_Plans SET isNotificationsSessionDayEnabled = :isEnabled, timestamp = :timestamp WHERE programId=:programId")
    abstract fun setSessionDayNotificationsEnabled(programId: String, isEnabled: Boolean, timestamp: Long)

    @Transaction
    @Query("UPDATE Program_Plans SET token =:token WHERE programId =:modelId")
    abstract fun updateToken(modelId: String, token: String)

    @Query("""
        UPDATE Program_Plan_Entries
        SET session_status = :status, completion_date = :completionDate
        WHERE programId = :programId AND sessionId = :sessionId
    """)
    /**
     * Sets status and completion date together. DONE stores a date; NOT_DONE and SKIPPED pass
     * null, which clears any earlier completion date.
     */
    protected abstract fun changeSessionStatus(
        programId: String,
        sessionId: String,
        status: ProgramSessionStatus,
        completionDate: DateTime?
    )

    @Transaction
    open fun storePlan(plan: DBProgramPlan) {
        // All three inserts run in one transaction, so a failure partway through rolls back the
        // whole plan.
        saveProgramPlan(plan)
        saveProgramPlanEntries(plan.entries)
        saveProgramPlanWeeks(plan.weeks)
    }

    fun getFullPlan(modelId: String): DBProgramPlan? =
        getProgramPlan(modelId)?.also {
            // The entries query orders by session_date, but this re-sort makes index the final
            // order.
            it.entries = getProgramPlanEntries(modelId).sortedBy { it.index }
            it.weeks = getProgramPlanWeeks(modelId).sortedBy { it.index }
        }

    fun getAllProgramPlans(): List<DBProgramPlan> =
        getAllProgramPlansInner().also { plans ->
            plans.forEach {
                // Two queries are run per plan, so 5 plans cost 1 + 10 queries.
                it.entries =
                    getProgramPlanEntries(it.programId).sortedBy { it.index }
                it.weeks =
                    getProgramPlanWeeks(it.programId).sortedBy { it.index }
            }
        }

    /**
     * Yields the programId when the row exists and null otherwise; contains checks for non-null.
     */
    @Query("SELECT programId FROM Program_Plans WHERE programId = :modelId")
    protected abstract fun numberOfPrograms(modelId: String): String?

    @Transaction
    open fun clearPlan(modelId: String) {
        clearProgramPlan(modelId)
        clearProgramPlanEntries(modelId)
    }

    /**
     * completionDate defaults to the current moment when it is not given.
     */
    fun markSessionDone(programId: String, sessionId: String, completionDate: DateTime = DateTime.now()) =
        changeSessionStatus(programId, sessionId, ProgramSessionStatus.DONE, completionDate)

    fun markSessionNotDone(programId: String, sessionId: String) =
        changeSessionStatus(programId, sessionId, ProgramSessionStatus.NOT_DONE, null)

    fun markSessionSkipped(programId: String, sessionId: String) =
        changeSessionStatus(programId, sessionId, ProgramSessionStatus.SKIPPED, null)

    /**
     * The algorithm tries to find the most appropriate session in the program.
     * It starts with the unfinished sessions ('not done', and 'skipped' when includeSkipped is set).
     * If some of them are planned for the start date (today by default) or later,
     * the earliest of these sessions is returned.
     * However, if we have all sessions done up to that day, one has to make a decision whether to show
     * the last session when it was not done:
     *       *** we return the last session if it was not done. ***
     */
    @Throws(Throwable::class)
    fun getNextProgramSession(
        programId: String,
        includeSkipped: Boolean,
        startDate: LocalDate?
    ): DBProgramPlanEntry? {
        // With no start date, today is used. Dates are compared as start-of-day millis. Example:
        // today with NOT_DONE sessions yesterday, tomorrow and in three days returns tomorrow's.
        // If nothing unfinished lies on or after the start date, the plan's last session by date
        // is returned only when it is NOT_DONE. A SKIPPED last session gives null even with
        // includeSkipped.
        val safeStartDate = startDate ?: LocalDate.now()
        val unfinishedSessions =
            getUnfinishedProgramSessions(programId, includeSkipped).filter { it.date >= safeStartDate.toDateTimeAtStartOfDay().millis }
        // The fallback looks only at the last session. A past NOT_DONE session followed by a DONE
        // last session therefore gives null.
        return unfinishedSessions.minByOrNull { it.date } ?: getLastProgramSession(programId).let { lastSession ->
            // To have a word of precise explanation: the function means to return the first unfinished program session
            // If all is done until today, return the last session of the program only if not done.
            // A plan without sessions yields null.
            return@getNextProgramSession lastSession?.takeIf { it.status == ProgramSessionStatus.NOT_DONE }
        }
    }

    /**
     * A missing plan makes all three queries return null, so every flag falls back to false.
     */
    fun programNotifications(programId: String) =
        ProgramNotifications(
            isProgramNotificationsDayBeforeEnabled(programId) ?: false,
            isProgramNotificationsSessionDayEnabled(programId) ?: false,
            isProgramScheduleNotificationsEnabled(programId) ?: false
        )

    fun contains(modelId: String): Boolean = numberOfPrograms(modelId) != null

    fun checkIfPlanExists(programId: String): Boolean = sneakOnProgramPlan(programId).isNotEmpty()

    fun checkIfSessionExists(
        programId: String,
        sessionId: String
    ): Boolean = sneakOnProgramPlanEntry(programId, sessionId).isNotEmpty()

    /**
     * Get unfinished program sessions, that is, 'not done' ones,
     * plus the 'skipped' ones when includeSkipped is set.
     */
    @Throws(Throwable::class)
    private fun getUnfinishedProgramSessions(
        programId: String,
        includeSkipped: Boolean
    ): List<DBProgramPlanEntry> =
        (getFullPlan(programId) ?: throw MissingPlanException(programId)).let { plan ->
            val statusesToFilter = listOfNotNull(
                ProgramSessionStatus.NOT_DONE,
                ProgramSessionStatus.SKIPPED.takeIf { includeSkipped }
            )
            // With includeSkipped false, statusesToFilter is [NOT_DONE], because listOfNotNull
            // drops the null from takeIf. With it true, the list is [NOT_DONE, SKIPPED]. A missing
            // plan throws MissingPlanException before this filter runs.
            plan.entries.filter { it.status in statusesToFilter }
        }
}
