/*
 * Describes one goal: its id, titles, images and content items.
 */
package com.torrodex.coach.articles.usergoals

data class UserGoalDomain(
        val id: String,
        val listTitle: String,
        val title: String,
        val headerImage: String,
        val thumbnailImage: String,
        val content: List<UserGoalContentDomain>
)
