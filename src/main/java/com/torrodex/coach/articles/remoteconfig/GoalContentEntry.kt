/*
 * A content reference inside a goal, read by Jackson; type and id may be null.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class GoalContentEntry(
    @JsonProperty("type")
    val type: String?,
    @JsonProperty("id")
    val id: String?
)
