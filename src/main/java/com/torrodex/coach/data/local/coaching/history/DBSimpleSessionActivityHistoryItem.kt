package com.torrodex.coach.data.local.coaching.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBSimpleSessionActivityHistoryItem.TABLE)
data class DBSimpleSessionActivityHistoryItem(
    @ColumnInfo(name = Column.SESSION_ID, index = true)
    var simpleSessionId: String,
    @ColumnInfo(name = Column.DATE, index = true)
    var date: Long,
    @ColumnInfo(name = Column.PROGRESS)
    var progress: Double,
    @ColumnInfo(name = Column.ACTIVITY)
    var activityId: String
) {
    /**
     * Left null on creation so Room treats the key as unset and assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Column.ID)
    var index: Int? = null

    object Column {
        const val ID = "id"
        const val SESSION_ID = "simple_session_model_id"
        const val DATE = "date"
        const val PROGRESS = "progress"
        const val ACTIVITY = "activity_id"
    }

    companion object {
        const val TABLE = "history_simple_sessions"
    }
}
