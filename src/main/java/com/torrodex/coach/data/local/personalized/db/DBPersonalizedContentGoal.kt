package com.torrodex.coach.data.local.personalized.db

/**
 * Goal row whose sub-goal ids are held together in one column as a ListOfLongs.
 */
data class DBPersonalizedContentGoal(
    val id: Long,
    val brand: Long,
    val title: String,
    val image: String,
    val subGoalIds: ListOfLongs
) {
    companion object {
        const val TABLE = "personalized_content_goal"
    }

    object Column {
        const val ID = "id"
        const val BRAND = "brand"
        const val TITLE = "title"
        const val IMAGE = "count"
        const val SUB_GOALS = "sub_goals"
    }
}
