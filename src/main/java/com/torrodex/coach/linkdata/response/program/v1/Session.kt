/*
 * One session of a program, with its id, index, start date and skipped or completed flags.
 */
package com.torrodex.coach.linkdata.response.program.v1

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * history defaults to an empty list when a Kotlin caller leaves it out.
 */
data class Session(
    @JsonProperty("sessionID") val id: String,
    @JsonProperty("sessionSkipped") val skipped: Boolean,
    @JsonProperty("sessionStartDate") val startDate: Date,
    @JsonProperty("sessionCompleted") val completed: Boolean,
    @JsonProperty("sessionIndex") val index: Int,
    @JsonProperty("sessionHistory") val history: List<String> = listOf()
)
