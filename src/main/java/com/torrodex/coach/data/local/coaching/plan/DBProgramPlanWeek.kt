/*
 * Maps one week of a program plan to a Room row keyed by program id and week index. It stores two
 * integer lists, weekdays and sessions, as comma-separated text. The companion serializers write
 * these strings and the split methods read them back, all with the same delimiter, so the writers
 * and readers must stay in step.
 */
package com.torrodex.coach.data.local.coaching.plan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * A second index on program id alone serves queries that filter only by program.
 */
@Entity(tableName = DBProgramPlanWeek.TABLE,
    primaryKeys = [DBProgramPlanWeek.Column.PROGRAM_ID, DBProgramPlanWeek.Column.INDEX],
    indices = [Index(value = [DBProgramPlanWeek.Column.PROGRAM_ID])])
data class DBProgramPlanWeek(
    @ColumnInfo(name = Column.PROGRAM_ID)
    var programId: String,
    @ColumnInfo(name = Column.INDEX)
    var index: Int,
    @ColumnInfo(name = Column.FIRST_DAY)
    var firstDay: Int,
    @ColumnInfo(name = Column.WEEKDAYS)
    var weekdays: String,
    @ColumnInfo(name = Column.SESSIONS)
    var sessions: String
) {

    object Column {
        const val PROGRAM_ID = "program_model_id"
        const val INDEX = "index"
        const val FIRST_DAY = "firstWeekDay"
        const val WEEKDAYS = "weekdays"
        const val SESSIONS = "sessions"
    }

    /**
     * Inverse of serializeWeekdays: "1,3,5" gives [1, 3, 5], and an empty string an empty array.
     */
    fun getWeekdaysSplit(): IntArray =
        weekdays.split(delimeter)
                .filter { it.isNotEmpty() }
                .map { it.toInt() }
                .toIntArray()

    /**
     * Parses sessions the same way: "2,,4" gives [2, 4] because empty pieces are dropped, while a
     * piece such as " 4" or "x" makes toInt throw NumberFormatException.
     */
    fun getSessionsSplit(): IntArray =
        sessions.split(delimeter)
            .filter { it.isNotEmpty() }
            .map { it.toInt() }
            .toIntArray()

    companion object {
        const val TABLE = "coaching_plan_week"
        // Both serializers and both split methods use this delimiter, so changing it would make
        // rows written earlier unreadable.
        private const val delimeter = ","

        // An empty array gives an empty string, which the split methods read back as empty. Each
        // value must be an integer.
        fun serializeWeekdays(weekdays: IntArray): String = weekdays.joinToString(separator = delimeter)
        // A single value such as [7] gives "7", with no separator.
        fun serializeSessions(sessions: IntArray): String = sessions.joinToString(separator = delimeter)
    }
}
