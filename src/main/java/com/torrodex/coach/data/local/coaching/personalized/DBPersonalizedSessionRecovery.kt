package com.torrodex.coach.data.local.coaching.personalized

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When embedded in DBPersonalizedSession the columns become recovery_metric and recovery_value.
 */
@Entity(tableName = DBPersonalizedSessionRecovery.TABLE)
data class DBPersonalizedSessionRecovery(
    @ColumnInfo(name = Column.METRIC)
    var metric: String,
    @ColumnInfo(name = Column.VALUE)
    var value: Int
) {

    /**
     * Null lets Room generate the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var index: Int? = null

    object Column {
        const val METRIC = "metric"
        const val VALUE = "value"
    }

    companion object {
        const val TABLE = "personalized_exercise_recovery"
    }
}
