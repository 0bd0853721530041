/*
 * Goal settings for one language: an enable flag and its list of goals.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class GoalCountryEntry(
    @JsonProperty("enable")
    val enable: Boolean,
    @JsonProperty("goals")
    val goals: List<GoalEntry>
)
