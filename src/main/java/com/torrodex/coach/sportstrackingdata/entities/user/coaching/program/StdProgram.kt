package com.torrodex.coach.sportstrackingdata.entities.user.coaching.program

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSessionLight
import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Defines a user program
 */
data class StdProgram(
        @JsonProperty("id") val id: String,
        @JsonProperty("modelId") val dcmModelId: String,
        @JsonProperty("current") val current: Boolean,
        @JsonProperty("language") val language: String?,
        @JsonProperty("preferences") val preferences: ProgramPreferences?,
        @JsonProperty("provider") val provider: StdProviderType?,
        @JsonProperty("status") val status: StdCoachingStatus,
        @JsonProperty("endedAt") val endedAt: DateTime?,
        @JsonProperty("createdAt") val createdAt: DateTime,
        @JsonProperty("updatedAt") val updatedAt: DateTime,
        @JsonProperty("user") private val _user: String,
        @JsonProperty("userSessions") private val _sessions: List<StdSessionLight>? = null) {

    // user id path
    val userId: String by lazy { _user.getLastFragment() }

    // sessions, or an empty list when none were sent
    val sessions: List<StdSessionLight> by lazy { _sessions ?: emptyList() }
}
