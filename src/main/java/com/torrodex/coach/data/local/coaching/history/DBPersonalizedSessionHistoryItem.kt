/*
 * A Room entity for one personalized session history row in personalized_exercise_history. It
 * links a session id and an activity id to a date stored as a Long and a progress value, and the
 * Column constants fix the SQL column names.
 */
package com.torrodex.coach.data.local.coaching.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBPersonalizedSessionHistoryItem.TABLE)
data class DBPersonalizedSessionHistoryItem(
        @ColumnInfo(name = Column.SESSION_ID) var simpleSessionId: String,
        @ColumnInfo(name = Column.DATE) var date: Long,
        @ColumnInfo(name = Column.PROGRESS) var progress: Double,
        @ColumnInfo(name = Column.ACTIVITY) var activityId: String
) {
    /**
     * Stays null on new objects so Room assigns the id on insert. It is declared outside the
     * constructor, so equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Column.ID)
    var index: Int? = null

    companion object {
        const val TABLE = "personalized_exercise_history"
    }

    object Column {
        const val ID = "id"
        const val SESSION_ID = "simple_session_model_id"
        const val PROGRESS = "progress"
        const val DATE = "date"
        const val ACTIVITY = "activity_id"
    }
}
