package com.torrodex.coach.data.local.coaching.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBProgramActivityHistoryItem.TABLE)
data class DBProgramActivityHistoryItem(
        @ColumnInfo(name = Column.PROGRAM_ID) var programId: String,
        @ColumnInfo(name = Column.SESSION_ID) var sessionId: String,
        @ColumnInfo(name = Column.DATE) var date: Long,
        @ColumnInfo(name = Column.PROGRESS) var progress: Double,
        @ColumnInfo(name = Column.ACTIVITY) var activityId: String
) {
    /**
     * Null until insert, when Room autogenerates it. Because it is not a constructor property, two
     * rows with the same fields compare equal even if their ids differ.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Column.ID)
    var index: Int? = null

    companion object {
        const val TABLE = "history_program_sessions"
    }

    /**
     * These column names are used by the annotations above, so renaming a Kotlin property does not
     * change the table schema.
     */
    object Column {
        const val ID = "id"
        const val PROGRAM_ID = "program_model_id"
        const val SESSION_ID = "session_model_id"
        const val PROGRESS = "progress"
        const val DATE = "date"
        const val ACTIVITY = "activity_id"
    }
}
