/*
 * Room row for a simple goal, keyed by id and holding a brand, title, image string and a list of
 * sub-goal ids; PersonalizedContentDao inserts, looks up and clears these rows.
 */
package com.torrodex.coach.data.local.personalized.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBPersonalizedContentSimpleGoal.TABLE)
data class DBPersonalizedContentSimpleGoal(
    @PrimaryKey
    @ColumnInfo(name = Column.ID)
    val id: Long,
    @ColumnInfo(name = Column.BRAND)
    val brand: Long,
    @ColumnInfo(name = Column.TITLE)
    val title: String,
    @ColumnInfo(name = Column.IMAGE)
    val image: String,
    @ColumnInfo(name = Column.SUB_GOALS)
    val subGoalIds: ListOfLongs
) {

    /**
     * The DAO's query strings build on these constants, so renaming one changes both the schema
     * and those queries.
     */
    object Column {
        const val ID = "id"
        const val BRAND = "brand"
        const val TITLE = "title"
        const val IMAGE = "count"
        const val SUB_GOALS = "sub_goals"
    }

    companion object {
        const val TABLE = "personalized_content_simple_goal"
    }

}
