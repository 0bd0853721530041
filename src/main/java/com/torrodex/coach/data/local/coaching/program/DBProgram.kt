/*
 * Stores one coaching program as a Room row in coaching_program, keyed by its string programId.
 * Its five embedded objects are flattened into that row using the Column prefixes, while sessions
 * stay out of the table.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = DBProgram.TABLE)
data class DBProgram(
    @PrimaryKey
    var programId: String,
    var title: String,
    @ColumnInfo(name = Column.FREQUENCY)
    var frequency: Int,
    @ColumnInfo(name = Column.COACHING_BRAND)
    var coachingBrandId: Int,
    @Embedded(prefix = Column.COACH_PREFIX)
    var coach: DBCoach,
    @Embedded(prefix = Column.AUTHOR_PREFIX)
    var author: DBAuthor,
    @Embedded(prefix = Column.COMMERCIAL_PREFIX)
    var commercial: DBCommercial,
    @Embedded(prefix = Column.OTHER_CONTENT_PREFIX)
    var otherContent: DBOtherContent,
    @Embedded(prefix = Column.CALENDAR_PREFIX)
    var calendar: DBProgramCalendar,
    @ColumnInfo(name = Column.LANGUAGE)
    var language: String,
) {

    /**
     * Not stored; a program loaded from Room keeps an empty list here until the caller fills it.
     */
    @Ignore
    var sessions: List<DBProgramSession> = listOf()

    object Column {
        const val TITLE = "title"
        const val FREQUENCY = "frequency"
        const val COACHING_BRAND = "coaching_brand"
        const val MODEL_ID = "model_id"
        const val LANGUAGE = "language"

        // Prefixes keep flattened names apart: DBProgramCalendar's frequency column becomes
        // calendar_frequency, so it does not clash with this table's own frequency.
        const val COACH_PREFIX = "coach_"
        const val AUTHOR_PREFIX = "author_"
        const val COMMERCIAL_PREFIX = "commercial_"
        const val OTHER_CONTENT_PREFIX = "other_content_"
        const val CALENDAR_PREFIX = "calendar_"
    }

    companion object {
        const val TABLE = "coaching_program"
    }
}
