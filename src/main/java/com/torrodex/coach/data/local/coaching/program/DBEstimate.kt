/*
 * Maps one row of the coaching_program_session_estimates Room table. Each row stores an integer
 * value for a named metric at one section position of a program session.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBEstimate.TABLE)
data class DBEstimate(
        @ColumnInfo(name = Column.PROGRAM_ID)
        var programId: String,

        @ColumnInfo(name = Column.SESSION_ID)
        var sessionId: String,

        @ColumnInfo(name = Column.SECTION_POSITION)
        var sectionPosition: Int,

        @ColumnInfo(name = Column.METRIC)
        var metric: String,

        @ColumnInfo(name = Column.VALUE)
        var value: Int
) {

        /**
         * Room fills this on insert. Since it sits outside the constructor, calling copy() on a
         * stored row yields an object whose index is null, and Room would insert that object as a
         * new row.
         */
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = Column.ID)
        var index: Int? = null

        object Column {
                const val ID = "id"
                const val PROGRAM_ID = "program_id"
                const val SESSION_ID = "session_id"
                const val SECTION_POSITION = "section_position"
                const val METRIC = "metric"
                const val VALUE = "value"
        }

        companion object {
                const val TABLE = "coaching_program_session_estimates"
        }
}
