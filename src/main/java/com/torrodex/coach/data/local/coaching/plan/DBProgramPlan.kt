/*
 * Maps one program plan to a Room table row whose primary key is programId, stored under the
 * column name modelId. Column names live in the nested Column object and the table name in the
 * companion object, so the annotations and any queries can share one string for each.
 */
package com.torrodex.coach.data.local.coaching.plan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * toDelete defaults to false, so callers may leave it out, but the other ten constructor values
 * must always be passed; token is the only nullable column.
 */
@Entity(tableName = DBProgramPlan.TABLE)
data class DBProgramPlan(
        @PrimaryKey
        @ColumnInfo(name = Column.ID)
        var programId: String,
        @ColumnInfo(name = Column.TOKEN)
        var token: String?,
        @ColumnInfo(name = Column.FREQUENCY)
        var frequency: Int,
        @ColumnInfo(name = Column.START_DATE)
        var startDate: Long,
        @ColumnInfo(name = Column.NOTIFICATION_DAY_BEFORE)
        var notificationDayBefore: Boolean,
        @ColumnInfo(name = Column.NOTIFICATION)
        var notification: Boolean,
        @ColumnInfo(name = Column.SCHEDULE)
        var schedule: Boolean,
        @ColumnInfo(name = Column.DAYS)
        var days: String,
        @ColumnInfo(name = Column.TIMESTAMP)
        var timestamp: Long,
        @ColumnInfo(name = Column.LANGUAGE)
        var language: String,
        @ColumnInfo(name = Column.TO_DELETE)
        var toDelete: Boolean = false
) {
    /**
     * Room skips this field, so the entries are neither saved nor loaded with this row and the
     * list stays empty unless code assigns it.
     */
    @Ignore
    var entries: List<DBProgramPlanEntry> = emptyList()

    /**
     * Room also ignores this field; the DBProgramPlanWeek rows it can hold live in their own
     * table.
     */
    @Ignore
    var weeks: List<DBProgramPlanWeek> = emptyList()

    /**
     * Changing a value here renames a column, so existing databases would need a migration to
     * match the new schema.
     */
    object Column {
        const val ID = "modelId"
        const val TOKEN = "token"
        const val FREQUENCY = "frequency"
        const val START_DATE = "start_date"
        const val NOTIFICATION_DAY_BEFORE = "notifications_before"
        const val NOTIFICATION = "notification"
        const val SCHEDULE = "schedule"
        const val DAYS = "initial_days"
        const val TIMESTAMP = "timestamp"
        const val LANGUAGE = "language"
        const val TO_DELETE = "to_delete"
    }

    companion object {
        const val TABLE = "coaching_plan"
    }
}
