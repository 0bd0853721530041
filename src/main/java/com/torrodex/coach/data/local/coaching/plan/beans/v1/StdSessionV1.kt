/*
 * Jackson-bound record of one v1 program session: model id, skipped and completed flags, start
 * date, index and history strings.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v1

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Built in Kotlin without a history argument, a session gets an empty history list.
 */
data class StdSessionV1 @JsonCreator constructor(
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
    val history: List<String> = emptyList()
)
