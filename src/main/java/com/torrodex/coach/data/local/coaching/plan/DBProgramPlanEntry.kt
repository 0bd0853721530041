/*
 * Maps one scheduled session of a program plan to a Room row. The primary key is the pair of
 * session id and program id, so a session appears at most once in a program but may appear in
 * several programs.
 */
package com.torrodex.coach.data.local.coaching.plan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import org.joda.time.DateTime

/**
 * The index covers the same two columns, in the same order, as the composite primary key.
 */
@Entity(tableName = DBProgramPlanEntry.TABLE,
        primaryKeys = [DBProgramPlanEntry.Column.SESSION_ID, DBProgramPlanEntry.Column.PROGRAM_ID],
        indices = [Index(value = [DBProgramPlanEntry.Column.SESSION_ID, DBProgramPlanEntry.Column.PROGRAM_ID])]
)
/**
 * completionDate is a Joda DateTime, which Room cannot store by itself, so a type converter must
 * be registered for it; the column is nullable.
 */
data class DBProgramPlanEntry(
        @ColumnInfo(name = Column.PROGRAM_ID)
        var programId: String,
        @ColumnInfo(name = Column.SESSION_ID)
        var sessionId: String,
        @ColumnInfo(name = Column.SESSION_TOKEN)
        var token: String?,
        @ColumnInfo(name = Column.INDEX)
        var index: Int,
        @ColumnInfo(name = Column.DATE)
        var date: Long,
        @ColumnInfo(name = Column.STATUS)
        var status: ProgramSessionStatus,
        @ColumnInfo(name = Column.COMPLETION_DATE)
        var completionDate: DateTime?
) {
    /**
     * PROGRAM_ID uses the same column name as DBProgramPlanWeek.Column.PROGRAM_ID.
     */
    object Column {
        const val PROGRAM_ID = "program_model_id"
        const val SESSION_ID = "session_model_id"
        const val SESSION_TOKEN = "session_token"
        const val INDEX = "index"
        const val DATE = "date"
        const val STATUS = "status"
        const val COMPLETION_DATE = "completion_date"
    }

    companion object {
        const val TABLE =  "coaching_plan_entry"
    }
}
