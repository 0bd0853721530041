/*
 * Room entity for a user-built session whose primary key is its creation time in milliseconds, so
 * each stored session needs a distinct creation timestamp. Warmup, exercise, repetition and
 * recovery are embedded, with their fields flattened into this table's columns. When every column
 * of a nullable part is null, Room reads that part back as null.
 */
package com.torrodex.coach.data.local.coaching.personalized

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

@Entity(tableName = DBPersonalizedSession.TABLE, primaryKeys = [DBPersonalizedSession.Column.DATE])
data class DBPersonalizedSession(
    @ColumnInfo(name = Column.DATE)
    var creationDate: Long,
    @ColumnInfo(name = Column.MODIFICATION_DATE)
    var modificationDate: Long,
    @ColumnInfo(name = Column.SPORT)
    var sportId: Int,
    @ColumnInfo(name = Column.TYPE)
    var type: String,
    @Embedded(prefix = Column.WARMUP_PREFIX)
    var warmup: DBPersonalizedSessionWarmup?,
    @Embedded(prefix = Column.EXERCISE_PREFIX)
    var exercise: DBPersonalizedSessionExercise,
    @Embedded(prefix = Column.REPETITION_PREFIX)
    var repetition: DBPersonalizedSessionRepetition?,
    @Embedded(prefix = Column.RECOVERY_PREFIX)
    var recovery: DBPersonalizedSessionRecovery?
) {

    object Column {
        const val DATE = "date"
        const val MODIFICATION_DATE = "modification_date"
        const val SPORT = "sport"
        const val TYPE = "type"
        /**
         * Each prefix is added to every column of its part, including that part's own id. For
         * example, the exercise part's id is stored as exercise_id.
         */
        const val WARMUP_PREFIX = "warmup_"
        const val EXERCISE_PREFIX = "exercise_"
        const val REPETITION_PREFIX = "repetition_"
        const val RECOVERY_PREFIX = "recovery_"
    }

    companion object {
        const val TABLE = "personalized_exercise"
    }
}
