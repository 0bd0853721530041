/*
 * A goal read by Jackson, with display titles, header and thumbnail image strings, and its content
 * references.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class GoalEntry(
    @JsonProperty("_id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("listTitle")
    val listTitle: String,
    @JsonProperty("headerImage")
    val headerImage: String,
    @JsonProperty("thumbnailImage")
    val thumbnailImage: String,
    @JsonProperty("content")
    val content: List<GoalContentEntry>
)
