/*
 * Wraps the chosen goal ids with checks on how many were chosen.
 */
package com.torrodex.coach.articles.usergoals

data class UserGoalChoiceState(val goalIds: Set<String>) {

    val hasOneOrTwoGoals = goalIds.size in 1..2

    val hasAtLeastTwoGoals = goalIds.size >= 2

    companion object
}
