package com.torrodex.coach.data.local.user.weight_log

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.torrodex.coach.data.local.Converters
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * The rows of one weight log table (user_weight_measures, user_fat_measures or
 * user_muscle_measures), which share their columns: id, value, date and time as text, created_at
 * and updated_at as epoch milliseconds. The weight, fat and muscle mass DAO implementations read
 * and write through it, as Room's generated code would, each write in a transaction.
 */
internal class WeightLogTable<T>(
    private val db: RoomDatabase,
    private val table: String,
    private val toRow: (T) -> Row,
    private val fromRow: (Row) -> T
) {

    class Row(
        val id: Int,
        val value: Int,
        val date: LocalDate,
        val time: LocalTime,
        val created: DateTime,
        val updated: DateTime?
    )

    /**
     * A row with the same id replaces the stored one.
     */
    fun insert(items: List<T>) = db.runInTransaction {
        val sql = db.openHelper.writableDatabase
        items.map(toRow).forEach {
            sql.execSQL(
                "INSERT OR REPLACE INTO `$table` (`id`,`value`,`date`,`time`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?)",
                arrayOf(it.id, it.value, Converters.fromLocalDate(it.date), Converters.fromLocalTime(it.time),
                    Converters.dateTimeToLong(it.created), Converters.dateTimeToLong(it.updated))
            )
        }
    }

    /**
     * The rows that [clauses] (after "SELECT * FROM table") select, with [args] bound in order.
     */
    fun select(clauses: String, vararg args: Any?): List<T> =
        db.query(SimpleSQLiteQuery("SELECT * FROM `$table` $clauses", args)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) fromRow(cursor.row()) else null }.toList()
        }

    fun deleteOn(date: LocalDate): Int = delete("`date` = ?", arrayOf(Converters.fromLocalDate(date)))

    fun clear() {
        delete(null, null)
    }

    private fun delete(where: String?, args: Array<Any?>?): Int =
        db.runInTransaction<Int> { db.openHelper.writableDatabase.delete(table, where, args) }

    private fun Cursor.row(): Row {
        fun index(name: String) = getColumnIndexOrThrow(name)
        val updated = index("updated_at")
        return Row(
            getInt(index("id")),
            getInt(index("value")),
            Converters.toLocalDate(getString(index("date")))!!,
            Converters.toLocalTime(getString(index("time")))!!,
            Converters.dateTimeFromLong(getLong(index("created_at")))!!,
            if (isNull(updated)) null else Converters.dateTimeFromLong(getLong(updated))
        )
    }
}
