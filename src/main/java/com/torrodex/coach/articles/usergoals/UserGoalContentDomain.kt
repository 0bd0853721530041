/*
 * Names one content item of a goal by type and id.
 */
package com.torrodex.coach.articles.usergoals

data class UserGoalContentDomain(val type: String, val id: String)
