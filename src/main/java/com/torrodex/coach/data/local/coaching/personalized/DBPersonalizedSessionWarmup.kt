/*
 * Room entity for a session's warmup: a metric stored as text plus an integer value, with a
 * nullable key that stays null until insert so Room generates it.
 */
package com.torrodex.coach.data.local.coaching.personalized

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
        tableName = DBPersonalizedSessionWarmup.TABLE
)
data class DBPersonalizedSessionWarmup(
        @ColumnInfo(name = Column.METRIC) var metric: String,
        @ColumnInfo(name = Column.VALUE) var value: Int
) {
    @PrimaryKey(autoGenerate = true)
    var index: Int? = null

    companion object {
        const val TABLE = "personalized_exercise_warmup"
    }

    object Column {
        const val METRIC = "metric"
        const val VALUE = "value"
    }
}
