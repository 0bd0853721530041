/*
 * Turns a list of goal entries into domain goals, dropping entries with empty content and any
 * entry whose conversion yields no goal.
 */
package com.torrodex.coach.articles.goals2

import com.torrodex.coach.articles.remoteconfig.GoalEntry
import com.torrodex.coach.articles.usergoals.UserGoalDomain

class GoalEntryMapper {

    fun mapGoals(goalEntries: List<GoalEntry>): List<UserGoalDomain> = goalEntries
        .filter { it.content.isNotEmpty() }
        .mapNotNull {
            it.toGoal()
        }
}
