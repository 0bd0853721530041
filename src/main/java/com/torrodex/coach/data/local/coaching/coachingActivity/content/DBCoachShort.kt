/*
 * Room entity for the processing_coach table, holding a coach's name, job and photo strings.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = DBCoachShort.TABLE,
)
data class DBCoachShort(
    @ColumnInfo(name = Column.NAME)
    var name: String,
    @ColumnInfo(name = Column.JOB)
    var job: String,
    @ColumnInfo(name = Column.PHOTO)
    var photo: String,
) {

    companion object {
        internal const val TABLE = "processing_coach"
    }

    object Column {
        const val NAME = "name"
        const val JOB = "job"
        const val PHOTO = "photo"
    }

    /**
     * Null until Room inserts the row and assigns the generated key; with no explicit name, the
     * column takes the field name index.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var index: Int? = null

}
