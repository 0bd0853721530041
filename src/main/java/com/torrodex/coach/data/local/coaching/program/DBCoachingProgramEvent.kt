/*
 * Maps one row of the coaching_program_events Room table. Each row holds one event for a program,
 * session and section at a given state position, with its event type, string value and milestone.
 * Column names are kept as constants in Column so that the annotations and any queries use the
 * same strings.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBCoachingProgramEvent.TABLE)
data class DBCoachingProgramEvent(
        @ColumnInfo(name = Column.STATE_POSITION)
        var statePosition: Int,

        @ColumnInfo(name = Column.PROGRAM_ID)
        var programId: String,

        @ColumnInfo(name = Column.SESSION_ID)
        var sessionId: String,

        @ColumnInfo(name = Column.MILESTONE)
        var milestone: Double,

        @ColumnInfo(name = Column.EVENT_TYPE)
        var eventType: String,

        @ColumnInfo(name = Column.VALUE)
        var value: String,

        @ColumnInfo(name = Column.SECTION_ID)
        var sectionId: Int,
) {

        /**
         * Stays null until Room generates the key on insert. Because it is declared outside the
         * constructor, it is left out of equals, hashCode, toString and copy, so two rows that
         * differ only in id compare equal.
         */
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = Column.ID)
        var index: Int? = null

        object Column {
                const val ID = "id"
                const val STATE_POSITION = "state_position"
                const val PROGRAM_ID = "program_id"
                const val SESSION_ID = "session_id"
                const val MILESTONE = "milestone"
                const val EVENT_TYPE = "event_type"
                const val VALUE = "value"
                const val SECTION_ID = "section_id"
        }

        companion object {
                const val TABLE = "coaching_program_events"
        }
}
