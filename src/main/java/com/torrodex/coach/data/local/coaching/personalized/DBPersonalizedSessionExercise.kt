package com.torrodex.coach.data.local.coaching.personalized

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When embedded in DBPersonalizedSession these names gain the exercise_ prefix. Only as its own
 * table are they bare.
 */
@Entity(tableName = DBPersonalizedSessionExercise.TABLE)
data class DBPersonalizedSessionExercise(
    @ColumnInfo(name = Column.METRIC)
    var metric: String,
    @ColumnInfo(name = Column.ACTION)
    var action: Int,
    @ColumnInfo(name = Column.REST)
    var rest: Int,
    @ColumnInfo(name = Column.REPETITION)
    var repetition: Int
) {

    /**
     * Null until Room inserts the row and assigns an id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var index: Int? = null

    object Column {
        const val METRIC = "metric"
        const val ACTION = "action"
        const val REST = "rest"
        const val REPETITION = "repetition"
    }

    companion object {
        const val TABLE = "personalized_exercise_session"
    }
}
