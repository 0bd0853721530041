/*
 * Carries one running program's identity, sessions, language, token, start date and weekdays;
 * Jackson maps modelId to the programID key.
 */
package com.torrodex.coach.articles.progress

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class StdProgressDataV1(
    @JsonProperty("programID")
    val modelId: String,
    @JsonProperty("sessions")
    val sessions: List<StdSessionV1>,
    @JsonProperty("language")
    val language: String,
    @JsonProperty("token")
    val token: String,
    @JsonProperty("startDate")
    val startDate: Date,
    @JsonProperty("weekDays")
    val weekDays: List<Int>
)
