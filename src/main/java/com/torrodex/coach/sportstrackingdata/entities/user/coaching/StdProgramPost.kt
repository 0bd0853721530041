/*
 * Request body for creating a user program, with optional session posts nested under
 * "userSessions". Every field defaults to null, so callers can pass named arguments for just the
 * fields a request needs.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * endedAt and current are optional too, so a program post without them is still valid to build.
 */
data class StdProgramPost(
    @JsonProperty("modelId") val modelId: String? = null,
    @JsonProperty("user") val userId: String? = null,
    @JsonProperty("current") val current: Boolean? = null,
    @JsonProperty("endedAt") val endedAt: DateTime? = null,
    @JsonProperty("userSessions") val sessions: List<StdSessionPost>? = null
) {
    // Serializes "user" as a formatted reference instead of the raw id
    @JsonGetter("user") private fun formatUser(): String? = ReferentialFormatter.formatUser(userId)
}
