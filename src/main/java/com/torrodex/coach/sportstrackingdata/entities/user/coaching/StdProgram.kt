package com.torrodex.coach.sportstrackingdata.entities.user.coaching

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Sport tracking data model for a STD program.
 */
data class StdProgram(@JsonProperty("id") val id: String,
                      @JsonProperty("modelId") val dcmModelId: String,
                      @JsonProperty("current") val current: Boolean,
                      @JsonProperty("endedAt") val endedAt: DateTime?,
                      @JsonProperty("createdAt") val createdAt: DateTime,
                      @JsonProperty("updatedAt") val updatedAt: DateTime,
                      @JsonProperty("user") private val _user: String,
                      @JsonProperty("userSessions") val _sessions: List<StdSessionLight>? = null) {
    // User ID as a string (e.g. "1234"): the object in the JSON data is as follows: "/users/1234".
    val userId: String by lazy { _user.getLastFragment() }

    // List of sessions
    val sessions: List<StdSessionLight> by lazy { _sessions ?: listOf<StdSessionLight>() }
}
