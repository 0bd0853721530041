/*
 * Converts a user goal into a UserGoalBundleArgument that carries only its id, title and header
 * image; no other fields are copied.
 */
package com.torrodex.coach.articles.viewholder

import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.torrodex.coach.presentation.main.recommendation.UserGoalBundleArgument

fun UserGoalDomain.toBundleArgument(): UserGoalBundleArgument {
    return createBundleArgument()
}

private fun UserGoalDomain.createBundleArgument(): UserGoalBundleArgument = UserGoalBundleArgument(
    id = this.id,
    title = this.title,
    headerImage = this.headerImage,
)
