/*
 * Holds a program calendar's frequency and week count; DBProgram embeds it under the calendar_
 * prefix, so these fields also appear as columns of coaching_program.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = DBProgramCalendar.TABLE)
data class DBProgramCalendar(
    @ColumnInfo(name = Column.FREQUENCY)
    var frequency: Int,
    @ColumnInfo(name = Column.NUMBER_OF_WEEKS)
    var numberOfWeeks: Int,
) {
    /**
     * Left null so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var index: Int? = null

    @Ignore
    var weeks: List<DBProgramWeek> = listOf()

    object Column {
        const val ID = "id"
        const val FREQUENCY = "frequency"
        const val NUMBER_OF_WEEKS = "weeks"
    }

    companion object {
        const val TABLE = "coaching_program_calendar"
    }
}
