/*
 * Builds a domain goal from a goal entry by turning each raw content entry into a goal item,
 * skipping entries that lack an id or a type.
 */
package com.torrodex.coach.articles.goals2

import com.torrodex.coach.articles.remoteconfig.GoalContentEntry
import com.torrodex.coach.articles.remoteconfig.GoalEntry
import com.torrodex.coach.articles.usergoals.UserGoalContent
import com.torrodex.coach.articles.usergoals.UserGoalDomain

private fun GoalContentEntry.toGoalItem(): UserGoalContent? {
    val id = id ?: return null
    val type = type ?: return null
    return UserGoalContent(type, id)
}

private fun GoalEntry.buildGoal(): UserGoalDomain? {
    val goalItems = raw.mapNotNull {
        it.toGoalItem()
    }
    // A goal with no usable items becomes null, which the mapNotNull in GoalEntryMapper then
    // drops.
    return if (goalItems.isEmpty())
        null
    else
        UserGoalDomain(id, listTitle, title, headerImage, thumbnailImage, goalItems)
}

internal fun GoalEntry.toGoal() = buildGoal()
