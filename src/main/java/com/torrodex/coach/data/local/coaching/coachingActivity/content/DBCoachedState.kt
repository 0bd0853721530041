/*
 * Describes one state of a coached session as a Room entity, identified by section, phase and
 * session id together. Its foreign key ties it to a DBCoachedSession row, so deleting a session
 * deletes its states through the cascade. The target zone is stored in the state's own row. Room
 * fills the events list through a relation after reading the row.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Relation

@Entity(
    tableName = DBCoachedState.TABLE,
    foreignKeys = [ForeignKey(
        entity = DBCoachedSession::class,
        parentColumns = [DBCoachedSession.Column.SESSION_MODEL_ID],
        childColumns = [DBCoachedSession.Column.SESSION_MODEL_ID],
        onDelete = ForeignKey.CASCADE
    )],
    primaryKeys = [
        DBCoachedState.Column.SECTION,
        DBCoachedState.Column.PHASE,
        DBCoachedSession.Column.SESSION_MODEL_ID
    ]
)
data class DBCoachedState(
    @ColumnInfo(name = Column.TITLE) var title: String,
    @ColumnInfo(name = Column.VALUE_TYPE) var valueType: String,
    @ColumnInfo(name = Column.END) var endValue: Int,
    @ColumnInfo(name = Column.SECTION) var sectionId: Int,
    @ColumnInfo(name = Column.PHASE) var phaseId: Int,
    @ColumnInfo(name = Column.SPORT) var sportId: Int,
    @Embedded(prefix = Column.TARGET_PREFIX) var targetZone: DBTargetZoneShort?
) {
    @Relation(
        entity = DBCoachedSessionEvent::class,
        parentColumn = Column.SECTION,
        entityColumn = DBCoachedSessionEvent.Column.SECTION
    )
    var events: List<DBCoachedSessionEvent> = listOf()

    /**
     * These string values are the stored column names. The other entities' foreign keys refer to
     * this table through SECTION and PHASE, so editing a value here changes the schema they depend
     * on.
     */
    object Column {
        const val SECTION = "phase_id"
        const val PHASE = "event_type"

        const val SPORT = "sport"
        const val TITLE = "milestone"
        const val VALUE_TYPE = "value"

        const val TARGET_PREFIX = "target_"
        const val END = "section_id"
    }

    companion object {
        const val TABLE = "processing_coached_state"
    }
}
