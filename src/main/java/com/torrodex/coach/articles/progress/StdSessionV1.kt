/*
 * One entry of StdProgressDataV1.sessions, recording its index, start date and skipped or
 * completed state for Jackson.
 */
package com.torrodex.coach.articles.progress

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Only history has a default, an empty list.
 */
data class StdSessionV1(
    @JsonProperty("sessionID")
    val modelId: String,
    @JsonProperty("sessionSkipped")
    val skipped: Boolean,
    @JsonProperty("sessionStartDate")
    val startDate: Date,
    @JsonProperty("sessionCompleted")
    val completed: Boolean,
    @JsonProperty("sessionIndex")
    val index: Int,
    @JsonProperty("sessionHistory")
    val history: List<String> = listOf(),
)
