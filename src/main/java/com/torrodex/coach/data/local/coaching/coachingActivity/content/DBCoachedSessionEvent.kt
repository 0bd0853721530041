/*
 * Describes one event inside a coached state as a Room entity. A row is identified by section,
 * phase, milestone and session id together. Two events can share a milestone only if they differ
 * in section, phase or session. The foreign key points at the state with the same section, phase
 * and session id. Deleting that state also deletes its events through the cascade.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * DBCoachedSessionEvent lists the content of an event of a coached state and its SQLite table
 * properties.
 */
@Entity(
    tableName = DBCoachedSessionEvent.TABLE,
    foreignKeys = [ForeignKey(
        entity = DBCoachedState::class,
        parentColumns = [
            DBCoachedState.Column.SECTION,
            DBCoachedState.Column.PHASE,
            DBCoachedSession.Column.SESSION_MODEL_ID
        ],
        childColumns = [
            DBCoachedSessionEvent.Column.SECTION,
            DBCoachedSessionEvent.Column.PHASE,
            DBCoachedSession.Column.SESSION_MODEL_ID
        ],
        onDelete = ForeignKey.CASCADE
    )],
    primaryKeys = [
        DBCoachedSessionEvent.Column.SECTION,
        DBCoachedSessionEvent.Column.PHASE,
        DBCoachedSessionEvent.Column.MILESTONE,
        DBCoachedSession.Column.SESSION_MODEL_ID
    ]
)
data class DBCoachedSessionEvent(
    @ColumnInfo(name = Column.MILESTONE) var milestone: Double,
    @ColumnInfo(name = Column.VALUE) var value: String,
    @ColumnInfo(name = Column.SECTION) var sectionId: Int,
    @ColumnInfo(name = Column.PHASE) var phaseId: Int,
    @ColumnInfo(name = Column.TYPE) var eventType: String
) {
    /**
     * This field is kept out of the constructor, so it is null until something sets it. It is not
     * part of the primary key, and index = true makes Room build a separate index on the id
     * column.
     */
    @ColumnInfo(name = Column.ID, index = true)
    var index: Int? = null

    companion object {
        const val TABLE = "processing_coached_state_event"
    }

    object Column {
        const val ID = "id"
        const val SECTION = "section_id"
        const val PHASE = "phase_id"

        const val MILESTONE = "milestone"
        const val VALUE = "value"
        const val TYPE = "event_type"
    }
}
