/*
 * Defines the Room table of personalized content goals keyed by a numeric id, each row keeping the
 * ids of its sub-goals as one ListOfLongs value in a single column.
 */
package com.torrodex.coach.data.local.personalized.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBPersonalizedContentGoal.TABLE)
data class DBPersonalizedContentGoal(
    @PrimaryKey @ColumnInfo(name = DBPersonalizedContentGoal.Column.ID) val id: Long,
    @ColumnInfo(name = DBPersonalizedContentGoal.Column.BRAND) val brand: Long,
    @ColumnInfo(name = DBPersonalizedContentGoal.Column.TITLE) val title: String,
    @ColumnInfo(name = DBPersonalizedContentGoal.Column.IMAGE) val image: String,
    @ColumnInfo(name = DBPersonalizedContentGoal.Column.SUB_GOALS) val subGoalIds: ListOfLongs
) {
    companion object {
        const val TABLE = "personalized_content_goal"
    }

    object Column {
        const val ID = "id"
        const val BRAND = "brand"
        const val TITLE = "title"
        /**
         * The image property is stored in a column named count, so SQL must refer to it by that
         * name.
         */
        const val IMAGE = "count"
        const val SUB_GOALS = "sub_goals"
    }
}
