/*
 * Holds one cached simple goal row, with the same fields as the goal row, including sub-goal ids.
 */
package com.torrodex.coach.articles.personalized

import com.torrodex.coach.articles.availability.SportType

data class DBPersonalizedContentSimpleGoal(
    val id: Long,
    val brand: SportType,
    val title: String,
    val image: String,
    val subGoalIds: SubGoals
) {
    companion object
}
