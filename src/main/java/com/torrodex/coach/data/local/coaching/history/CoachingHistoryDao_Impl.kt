/*
 * Reads and writes coaching history rows through raw SQL on a RoomDatabase. Writes go through
 * execute, each in its own transaction. Reads go through query, which maps each cursor row with
 * one of the toXItem converters. Lookups by activity id read at most one row and throw on an empty
 * result, while list lookups return an empty list. clear empties all three tables in a single
 * transaction.
 */
package com.torrodex.coach.data.local.coaching.history

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * CoachingHistoryDao over history_program_sessions, history_simple_sessions and
 * personalized_exercise_history, in the form of Room's generated implementation. The simple and
 * personalized tables have the same columns.
 */
class CoachingHistoryDao_Impl(private val db: RoomDatabase) : CoachingHistoryDao {

    /**
     * The table names come from the entity constants, so every statement follows them if they
     * change.
     */
    private val program = DBProgramActivityHistoryItem.TABLE
    private val simple = DBSimpleSessionActivityHistoryItem.TABLE
    private val personalized = DBPersonalizedSessionHistoryItem.TABLE

    /**
     * INSERT OR REPLACE swaps a stored row that clashes on a unique constraint for the new one
     * instead of failing. The arguments bind in order to the question marks, and item.index goes
     * into id.
     */
    override fun saveProgramActivity(item: DBProgramActivityHistoryItem) =
        execute("INSERT OR REPLACE INTO `$program` (`program_model_id`,`session_model_id`,`date`,`progress`,`activity_id`,`id`) VALUES (?,?,?,?,?,?)",
            item.programId, item.sessionId, item.date, item.progress, item.activityId, item.index)

    override fun saveSimpleSessionActivity(item: DBSimpleSessionActivityHistoryItem) =
        execute("INSERT OR REPLACE INTO `$simple` (`simple_session_model_id`,`date`,`progress`,`activity_id`,`id`) VALUES (?,?,?,?,?)",
            item.simpleSessionId, item.date, item.progress, item.activityId, item.index)

    override fun savePersonalizedSession(item: DBPersonalizedSessionHistoryItem) =
        execute("INSERT OR REPLACE INTO `$personalized` (`simple_session_model_id`,`date`,`progress`,`activity_id`,`id`) VALUES (?,?,?,?,?)",
            item.simpleSessionId, item.date, item.progress, item.activityId, item.index)

    /**
     * A row is returned only when both the program id and the session id match.
     */
    override fun getProgramActivityHistory(programId: String, sessionId: String) =
        query("SELECT * FROM `$program` WHERE program_model_id = ? AND session_model_id = ?", programId, sessionId) { it.toProgramItem() }

    override fun getSimpleSessionActivityHistory(sessionId: String) =
        query("SELECT * FROM `$simple` WHERE simple_session_model_id = ?", sessionId) { it.toSimpleItem() }

    override fun getPersonalizedSessionHistory(sessionId: String) =
        query("SELECT * FROM `$personalized` WHERE simple_session_model_id = ?", sessionId) { it.toPersonalizedItem() }

    /**
     * Like Room's generated code for a non-null return type, an activity with no row throws.
     */
    override fun getProgramActivityById(activityId: String) =
        query("SELECT * FROM `$program` WHERE activity_id = ? LIMIT 1", activityId) { it.toProgramItem() }.firstOrThrow(activityId)

    /**
     * LIMIT 1 keeps at most one row, which firstOrThrow then takes or rejects.
     */
    override fun getSimpleSessionActivityById(activityId: String) =
        query("SELECT * FROM `$simple` WHERE activity_id = ? LIMIT 1", activityId) { it.toSimpleItem() }.firstOrThrow(activityId)

    override fun getPersonalizedSessionById(activityId: String) =
        query("SELECT * FROM `$personalized` WHERE activity_id = ? LIMIT 1", activityId) { it.toPersonalizedItem() }.firstOrThrow(activityId)

    override fun removeProgramActivityById(activityId: String) = execute("DELETE FROM `$program` WHERE activity_id = ?", activityId)

    override fun removeSimpleSessionActivityById(activityId: String) = execute("DELETE FROM `$simple` WHERE activity_id = ?", activityId)

    override fun removePersonalizedSessionById(activityId: String) = execute("DELETE FROM `$personalized` WHERE activity_id = ?", activityId)

    /**
     * Running the three deletes in one transaction means either all the tables are emptied or, if
     * one delete throws, none are.
     */
    override fun clear() = db.runInTransaction {
        listOf(program, simple, personalized).forEach { db.openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
    }

    /**
     * The args array binds positionally to the placeholders in sql.
     */
    private fun execute(sql: String, vararg args: Any?) = db.runInTransaction {
        db.openHelper.writableDatabase.execSQL(sql, args)
    }

    /**
     * use closes the cursor even when a row converter throws. The sequence ends at the first
     * failed moveToNext, so no rows give an empty list.
     */
    private fun <T> query(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) row(cursor) else null }.toList()
        }

    /**
     * An empty list throws IllegalStateException naming the activity id, instead of returning
     * null.
     */
    private fun <T> List<T>.firstOrThrow(activityId: String): T =
        firstOrNull() ?: throw IllegalStateException("No history item for activity $activityId")

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is missing from the
     * result.
     */
    private fun Cursor.text(column: String) = getString(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))
    private fun Cursor.double(column: String) = getDouble(getColumnIndexOrThrow(column))
    private fun Cursor.id() = getInt(getColumnIndexOrThrow("id"))

    /**
     * index is not a constructor argument, so it is set from the id column after the item is
     * built.
     */
    private fun Cursor.toProgramItem() = DBProgramActivityHistoryItem(
        text("program_model_id"), text("session_model_id"), long("date"), double("progress"), text("activity_id")
    ).also { it.index = id() }

    private fun Cursor.toSimpleItem() = DBSimpleSessionActivityHistoryItem(
        text("simple_session_model_id"), long("date"), double("progress"), text("activity_id")
    ).also { it.index = id() }

    /**
     * Reads the same column names as toSimpleItem, since both tables share their columns.
     */
    private fun Cursor.toPersonalizedItem() = DBPersonalizedSessionHistoryItem(
        text("simple_session_model_id"), long("date"), double("progress"), text("activity_id")
    ).also { it.index = id() }
}
