/*
 * Holds one cached goal row with a numeric id, sport type, title, image and sub-goal ids.
 */
package com.torrodex.coach.articles.personalized

import com.torrodex.coach.articles.availability.SportType

data class DBPersonalizedContentGoal(
    val id: Long,
    val brand: SportType,
    val title: String,
    val image: String,
    val subGoalIds: SubGoals
) {
    companion object
}
