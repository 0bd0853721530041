package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No unique index is declared on coachId, so inserting the same coach twice creates two rows with
 * different ids.
 */
@Entity(tableName = DBCoach.TABLE)
data class DBCoach(

    @ColumnInfo(
        name = DBCoach.Column.COACH_ID,
    )
    var coachId: String,

    @ColumnInfo(
        name = DBCoach.Column.FIRST_NAME,
    )
    var firstName: String,
    @ColumnInfo(
        name = DBCoach.Column.SECOND_NAME,
    )
    var secondName: String,

    @ColumnInfo(
        name = DBCoach.Column.PHOTO,
    )
    var photo: String,

    @ColumnInfo(
        name = DBCoach.Column.DESCRIPTION,
    )
    var description: String,

    @ColumnInfo(
        name = DBCoach.Column.BRAND_ID,
    )
    var brandId: Int,
) {

    /**
     * Declared outside the constructor, so two instances with equal fields compare equal even when
     * their row ids differ.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(
        name = DBCoach.Column.ID,
    )
    var index: Int? = null

    companion object {
        const val TABLE = "coaching_coach"
    }

    internal object Column {
        const val ID = "id"
        const val COACH_ID = "coach_id"
        const val FIRST_NAME = "first_name"
        const val SECOND_NAME = "second_name"
        const val PHOTO = "photo"
        const val DESCRIPTION = "description"
        const val BRAND_ID = "brand_id"
    }
}
