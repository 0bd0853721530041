/*
 * Room entity for one step of a coached session, ordered by position within a program and session.
 * An optional target zone is embedded and flattened into prefixed columns, and related events are
 * carried only in memory.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = DBCoachedActivityState.TABLE)
data class DBCoachedActivityState(
    @ColumnInfo(name = Column.POSITION)
    var position: Int,

    @ColumnInfo(name = Column.PROGRAM_ID)
    var programId: String,

    @ColumnInfo(name = Column.SESSION_ID)
    var sessionId: String,

    @ColumnInfo(name = Column.TITLE)
    var title: String,

    @ColumnInfo(name = Column.METRIC)
    var metric: String,

    @ColumnInfo(name = Column.LENGTH)
    var length: Int,

    @ColumnInfo(name = Column.SECTION_ID)
    var sectionId: Int,

    @ColumnInfo(name = Column.PHASE_ID)
    var phaseId: Int,

    @ColumnInfo(name = Column.SPORT_ID)
    var sportId: Int,

    @Embedded(prefix = Column.TARGET_ZONE_PREFIX)
    var targetZone: DBTargetZoneEmbedded?,
) {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Column.ID)
    var index: Int? = null

    /**
     * Ignored by Room, so events are never saved or loaded with this row and must be attached
     * after a query. It is also left out of equals because it isn't a constructor property.
     */
    @Ignore
    var events: List<DBCoachingProgramEvent> = emptyList()

    companion object {
        const val TABLE = "coaching_program_activity_state"
    }

    internal object Column {
        /**
         * The position property is stored in a column called "index", while the property named
         * index maps to "id".
         */
        const val POSITION = "index"
        const val ID = "id"
        const val PROGRAM_ID = "program_id"
        const val SESSION_ID = "session_id"
        const val TITLE = "title"
        const val METRIC = "metric"
        const val LENGTH = "length"
        const val SECTION_ID = "section_id"
        const val PHASE_ID = "phase_id"
        const val SPORT_ID = "sport_id"
        /**
         * Room prefixes every column of DBTargetZoneEmbedded with this, so its fields are stored
         * as target_-prefixed columns. When all of them read back as null, targetZone is null.
         */
        const val TARGET_ZONE_PREFIX = "target_"
    }
}
