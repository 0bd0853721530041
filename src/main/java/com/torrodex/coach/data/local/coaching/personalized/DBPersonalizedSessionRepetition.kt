/*
 * Room entity for a session's repetition block: the metric stored as text, plus an integer
 * repetition count and rest in the named columns of its table.
 */
package com.torrodex.coach.data.local.coaching.personalized

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
        tableName = DBPersonalizedSessionRepetition.TABLE
)
data class DBPersonalizedSessionRepetition(
        @ColumnInfo(name = Column.METRIC) var metric: String,
        @ColumnInfo(name = Column.REPETITIONS_COUNT) var repetitionCount: Int,
        @ColumnInfo(name = Column.REST) var rest: Int
) {
    /**
     * Null marks an unsaved row; with autoGenerate, Room treats a null key as unset and creates
     * one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var index: Int? = null

    companion object {
        const val TABLE = "personalized_exercise_repetition"
    }

    object Column {
        const val METRIC = "metric"
        const val REPETITIONS_COUNT = "repetitionsCount"
        const val REST = "rest"
    }
}
