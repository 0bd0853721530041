/*
 * Describes one coached session as a Room entity keyed by its session id. When Room reads a
 * session, it fills states with every DBCoachedState row whose session_id matches, so a query
 * returns the session together with its states. The coach fields are stored in the session's own
 * row, with each column name prefixed by coach_.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.torrodex.coach.domain.entities.ActivityType

/**
 * DBCoachedSession lists the content of a coached session and its SQLite table properties.
 */
@Entity(
    tableName = DBCoachedSession.TABLE
)
data class DBCoachedSession(
    /** Id of the session model. */
    @PrimaryKey
    @ColumnInfo(name = Column.SESSION_MODEL_ID) var sessionId: String,
    @ColumnInfo(name = Column.PROGRAM_MODEL_ID) var programId: String?,
    @ColumnInfo(name = Column.TYPE) var activityType: ActivityType,
    @ColumnInfo(name = Column.BRAND) var brandId: Int,
    @ColumnInfo(name = Column.MESSAGE) var afterSessionMessage: String,
    @Embedded(prefix = Column.COACH_PREFIX) var coach: DBCoachShort?,
    @ColumnInfo(name = Column.ADVICE) var advice: List<String>?
) {
    /**
     * List of [DBCoachedState] of the session.
     */
    @Relation(
        entity = DBCoachedState::class,
        parentColumn = Column.SESSION_MODEL_ID,
        entityColumn = Column.SESSION_MODEL_ID
    )
    /**
     * This is declared outside the constructor so that Room fills it through the relation after
     * the row is read. It starts as an empty list and stays empty for a session with no matching
     * states.
     */
    var states: List<DBCoachedState> = listOf()

    companion object {
        const val TABLE = "processing_coached_session"
    }

    /**
     * DBCoachedState's foreign key uses SESSION_MODEL_ID from here as its link back to this table.
     */
    object Column {
        const val SESSION_MODEL_ID = "session_id"
        const val PROGRAM_MODEL_ID = "program_id"

        const val TYPE = "type"
        const val BRAND = "brand"

        const val MESSAGE = "message"
        const val COACH_PREFIX = "coach_"
        const val ADVICE = "advice"
    }
}
