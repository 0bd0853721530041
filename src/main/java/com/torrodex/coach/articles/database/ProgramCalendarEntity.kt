/*
 * Keeps a program's frequency and number of weeks in DBProgramCalendar. Room ignores the
 * ProgramWeek entries, so they must be attached after loading. equals and hashCode use only the
 * two integers.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "DBProgramCalendar")
class ProgramCalendarEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Int? = null

    @ColumnInfo(name = "frequency")
    var frequency: Int

    @ColumnInfo(name = "number_of_weeks")
    var numberOfWeeks: Int

    @Ignore
    var entries: List<ProgramWeek> = emptyList()

    constructor(frequency: Int, numberOfWeeks: Int) {
        this.frequency = frequency
        this.numberOfWeeks = numberOfWeeks
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramCalendarEntity) return false

        if (frequency != other.frequency) return false
        return numberOfWeeks == other.numberOfWeeks
    }

    /**
     * Example: frequency 3 with 8 weeks gives 3 * 31 + 8 = 101, and frequency 0 with 0 weeks gives
     * 0.
     */
    override fun hashCode(): Int {
        var result = frequency
        result = 31 * result + numberOfWeeks
        return result
    }

    override fun toString(): String {
        return "DBProgramCalendar(frequency=" + this.frequency + ", numberOfWeeks=" + this.numberOfWeeks + ')'.toChar()
    }

    companion object

}
