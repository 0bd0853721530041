/*
 * Describes the training under way: program id, ordered sessions, language, token, start date and
 * chosen weekdays.
 */
package com.torrodex.coach.linkdata.response.program.v1

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class ProgressData(
    @JsonProperty("programID") val id: String,
    @JsonProperty("sessions") val sessions: List<Session>,
    @JsonProperty("language") val language: String,
    @JsonProperty("token") val token: String,
    @JsonProperty("startDate") val startDate: Date,
    @JsonProperty("weekDays") val weekDays: @JvmSuppressWildcards List<Int>
)
