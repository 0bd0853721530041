/*
 * Holds a target zone: min and max for the raw values, displayMin and displayMax for what is
 * shown, and a type string. DBCoachedState embeds it with the target_ prefix, so in that table
 * target_min becomes target_target_min. It is also declared as its own entity. There, rows are
 * identified by all five values together, so zones that differ in any one of them are separate
 * rows.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = DBTargetZoneShort.TABLE,
    foreignKeys = [
        ForeignKey(
            entity = DBCoachedState::class,
            parentColumns = [DBCoachedState.Column.SECTION, DBCoachedState.Column.PHASE],
            childColumns = [DBCoachedState.Column.SECTION, DBCoachedState.Column.PHASE],
            onDelete = ForeignKey.CASCADE
        )
    ],
    primaryKeys = [
        DBTargetZoneShort.Column.TARGET_DISPLAY_MAX, DBTargetZoneShort.Column.TARGET_DISPLAY_MIN,
        DBTargetZoneShort.Column.TARGET_MAX, DBTargetZoneShort.Column.TARGET_MIN, DBTargetZoneShort.Column.TARGET_TYPE
    ]
)
data class DBTargetZoneShort(
    /**
     * Minimum and maximum values of the target zone.
     */
    @ColumnInfo(name = Column.TARGET_MIN) var min: Double,
    @ColumnInfo(name = Column.TARGET_MAX) var max: Double,

    /**
     * Value to display for human readability.
     */
    @ColumnInfo(name = Column.TARGET_DISPLAY_MIN) var displayMin: Double,
    @ColumnInfo(name = Column.TARGET_DISPLAY_MAX) var displayMax: Double,

    @ColumnInfo(name = Column.TARGET_TYPE) var targetZoneType: String
) {
    /**
     * No column name is given, so Room names the column after the property, index. The index flag
     * makes Room build a separate index on it.
     */
    @ColumnInfo(index = true)
    var index: Int? = null

    object Column {
        const val TARGET_DISPLAY_MAX = "target_display_max"
        const val TARGET_DISPLAY_MIN = "target_display_min"
        const val TARGET_MAX = "target_max"
        const val TARGET_MIN = "target_min"
        const val TARGET_TYPE = "target_type"
    }

    companion object {
        const val TABLE = "processing_coached_state_target"
    }
}
