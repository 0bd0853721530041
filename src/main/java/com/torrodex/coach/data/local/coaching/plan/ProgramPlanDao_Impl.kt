/*
 * Stores program plans in three tables: plan rows looked up by modelId, session entries looked up
 * by program and session, and weeks looked up by program and ordered by index. All SQL here goes
 * through one of two helpers. execute() runs a statement inside a Room transaction and binds
 * Boolean arguments as 1 or 0. query() binds its arguments, maps each cursor row with a lambda and
 * closes the cursor. The plan() and entry() extensions rebuild rows, reading 0/1 columns back as
 * flags. List saves and clear() wrap their per-row writes in an outer transaction, so those writes
 * commit or roll back together.
 */
package com.torrodex.coach.data.local.coaching.plan

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.torrodex.coach.data.local.Converters
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import org.joda.time.DateTime

/**
 * ProgramPlanDao over coaching_plan, coaching_plan_entry and coaching_plan_week, in the form of
 * Room's generated implementation: saves replace the row with the same key.
 */
class ProgramPlanDao_Impl(private val db: RoomDatabase) : ProgramPlanDao() {

    private val plans = DBProgramPlan.TABLE
    private val entries = DBProgramPlanEntry.TABLE
    private val weeks = DBProgramPlanWeek.TABLE

    /**
     * has_been_started is kept from the plan's entries: a plan is started once one session is done.
     */
    override fun saveProgramPlan(plan: DBProgramPlan) = execute(
        "INSERT OR REPLACE INTO `$plans` (`modelId`,`token`,`frequency`,`start_date`,`notifications_before`,`notification`,`schedule`,`initial_days`,`timestamp`,`language`,`to_delete`,`has_been_started`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
        plan.programId, plan.token, plan.frequency, plan.startDate, plan.notificationDayBefore, plan.notification, plan.schedule,
        plan.days, plan.timestamp, plan.language, plan.toDelete, plan.entries.any { it.status == ProgramSessionStatus.DONE })

    /**
     * Each entry becomes one INSERT OR REPLACE inside this outer transaction, so a failure part
     * way through rolls back the entries already written. Status and completion date go through
     * the same Converters that entry() reverses on read.
     */
    override fun saveProgramPlanEntries(states: List<DBProgramPlanEntry>) = db.runInTransaction {
        states.forEach {
            execute("INSERT OR REPLACE INTO `$entries` (`program_model_id`,`session_model_id`,`session_token`,`index`,`date`,`status`,`completion_date`) VALUES (?,?,?,?,?,?,?)",
                it.programId, it.sessionId, it.token, it.index, it.date, Converters.fromProgramSessionStatus(it.status), Converters.dateTimeToLong(it.completionDate))
        }
    }

    /**
     * Follows the same pattern as the entries: one replace per week, all in one transaction.
     * getProgramPlanWeeks reads them back ordered by index.
     */
    override fun saveProgramPlanWeeks(states: List<DBProgramPlanWeek>) = db.runInTransaction {
        states.forEach {
            execute("INSERT OR REPLACE INTO `$weeks` (`program_model_id`,`index`,`firstWeekDay`,`weekdays`,`sessions`) VALUES (?,?,?,?,?)",
                it.programId, it.index, it.firstDay, it.weekdays, it.sessions)
        }
    }

    /**
     * Whatever writes the base storePlan performs run in a single transaction, so they are kept
     * all together or not at all.
     */
    override fun storePlan(plan: DBProgramPlan) = db.runInTransaction { super.storePlan(plan) }

    /**
     * Returns null when no plan row has that modelId.
     */
    override fun getProgramPlan(modelId: String) = query("SELECT * FROM `$plans` WHERE modelId = ?", modelId) { it.plan() }.firstOrNull()

    /**
     * Returns entries in ascending date order, or an empty list when the program has none.
     */
    override fun getProgramPlanEntries(programId: String) =
        query("SELECT * FROM `$entries` WHERE program_model_id = ? ORDER BY date", programId) { it.entry() }

    override fun getProgramPlanWeeks(programId: String) =
        query("SELECT * FROM `$weeks` WHERE program_model_id = ? ORDER BY `index`", programId) {
            DBProgramPlanWeek(it.text("program_model_id"), it.int("index"), it.int("firstWeekDay"), it.text("weekdays"), it.text("sessions"))
        }

    /**
     * Leaves out plans flagged by markToDelete (to_delete = 1).
     */
    override fun getAllProgramPlansInner() = query("SELECT * FROM `$plans` WHERE to_delete = 0") { it.plan() }

    override fun clearProgramPlan(modelId: String) = execute("DELETE FROM `$plans` WHERE modelId = ?", modelId)

    override fun clearProgramPlanEntries(programId: String) = execute("DELETE FROM `$entries` WHERE program_model_id = ?", programId)

    /**
     * Returns the entry with the latest date, or null when the program has no entries.
     */
    override fun getLastProgramSession(programId: String) =
        query("SELECT * FROM `$entries` WHERE program_model_id = ? ORDER BY date DESC LIMIT 1", programId) { it.entry() }.firstOrNull()

    /**
     * Each notification getter reads one 0/1 plan column through flag(). It gives true or false
     * for a stored plan and null when no plan has that id.
     */
    override fun isProgramNotificationsDayBeforeEnabled(programId: String) = flag("notifications_before", programId)

    override fun isProgramNotificationsSessionDayEnabled(programId: String) = flag("notification", programId)

    override fun isProgramScheduleNotificationsEnabled(programId: String) = flag("schedule", programId)

    /**
     * Returns a list that holds sessionId once per matching entry row; the list is empty when the
     * program has no such session.
     */
    override fun sneakOnProgramPlanEntry(programId: String, sessionId: String) =
        query("SELECT session_model_id FROM `$entries` WHERE program_model_id = ? AND session_model_id = ?", programId, sessionId) { it.getString(0) }

    override fun sneakOnProgramPlan(programId: String) = query("SELECT modelId FROM `$plans` WHERE modelId = ?", programId) { it.getString(0) }

    /**
     * Clears the plans with their sessions and weeks.
     */
    override fun clear() = db.runInTransaction {
        // Deletes every row of all three tables, not just one program's rows.
        listOf(plans, entries, weeks).forEach { execute("DELETE FROM `$it`") }
    }

    /**
     * Only flags the plan: its row stays stored, but getAllProgramPlansInner stops returning it.
     */
    override fun markToDelete(modelId: String) = execute("UPDATE `$plans` SET to_delete = 1 WHERE modelId = ?", modelId)

    /**
     * Each notification setter writes its 0/1 column and the given timestamp in the same
     * statement.
     */
    override fun setDayBeforeNotificationsEnabled(programId: String, isEnabled: Boolean, timestamp: Long) =
        execute("UPDATE `$plans` SET notifications_before = ?, timestamp = ? WHERE modelId = ?", isEnabled, timestamp, programId)

    override fun setScheduleNotificationsEnabled(programId: String, isEnabled: Boolean, timestamp: Long) =
        execute("UPDATE `$plans` SET schedule = ?, timestamp = ? WHERE modelId = ?", isEnabled, timestamp, programId)

    override fun setSessionDayNotificationsEnabled(programId: String, isEnabled: Boolean, timestamp: Long) =
        execute("UPDATE `$plans` SET notification = ?, timestamp = ? WHERE modelId = ?", isEnabled, timestamp, programId)

    override fun updateToken(modelId: String, token: String) = execute("UPDATE `$plans` SET token = ? WHERE modelId = ?", token, modelId)

    override fun changeSessionStatus(programId: String, sessionId: String, status: ProgramSessionStatus, completionDate: DateTime?) =
        execute("UPDATE `$entries` SET status = ?, completion_date = ? WHERE program_model_id = ? AND session_model_id = ?",
            Converters.fromProgramSessionStatus(status), Converters.dateTimeToLong(completionDate), programId, sessionId)

    /**
     * Returns the stored modelId when a plan with that id exists, and null otherwise.
     */
    override fun numberOfPrograms(modelId: String) = sneakOnProgramPlan(modelId).firstOrNull()

    /**
     * The column name is spliced into the SQL, so it must be a column of the plan table. Any
     * nonzero value reads as true. For example, notification = 1 gives true, and no matching row
     * gives null.
     */
    private fun flag(column: String, programId: String): Boolean? =
        query("SELECT `$column` FROM `$plans` WHERE modelId = ?", programId) { it.getInt(0) != 0 }.firstOrNull()

    /**
     * Booleans are bound as 1 and 0 so that the `!= 0` checks on read round-trip them; other
     * values pass through unchanged. When a caller already holds a transaction, this one nests
     * inside it.
     */
    private fun execute(sql: String, vararg args: Any?) = db.runInTransaction {
        db.openHelper.writableDatabase.execSQL(sql, args.map { if (it is Boolean) (if (it) 1 else 0) else it }.toTypedArray())
    }

    /**
     * Reads rows in cursor order until moveToNext() fails; use() closes the cursor even if the row
     * lambda throws.
     */
    private fun <T> query(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) row(cursor) else null }.toList()
        }

    /**
     * text() declares a non-null String, so a NULL in the column fails here. That is why token and
     * session_token are read with getString directly.
     */
    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))
    private fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))
    private fun Cursor.flag(column: String) = int(column) != 0

    /**
     * Reads the flags back from 0/1 columns. has_been_started is written by saveProgramPlan but is
     * not read into the plan.
     */
    private fun Cursor.plan() = DBProgramPlan(
        text("modelId"), getString(getColumnIndexOrThrow("token")), int("frequency"), long("start_date"), flag("notifications_before"),
        flag("notification"), flag("schedule"), text("initial_days"), long("timestamp"), text("language"), flag("to_delete"))

    /**
     * If the status converter returns null, !! throws. A NULL completion_date becomes a null
     * DateTime.
     */
    private fun Cursor.entry() = DBProgramPlanEntry(
        text("program_model_id"), text("session_model_id"), getString(getColumnIndexOrThrow("session_token")), int("index"),
        long("date"), Converters.toProgramSessionStatus(int("status"))!!,
        getColumnIndexOrThrow("completion_date").let { if (isNull(it)) null else Converters.dateTimeFromLong(getLong(it)) })
}
