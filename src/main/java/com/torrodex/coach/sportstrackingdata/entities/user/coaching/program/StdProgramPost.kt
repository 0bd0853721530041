/*
 * Carries a coaching program payload that Jackson reads and writes. Every field is nullable and
 * defaults to null, so keys missing from the JSON stay null. On output, the "user" key is produced
 * by the formatting getter rather than from the raw userId.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching.program

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSessionPost
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

import org.joda.time.DateTime

/**
 * Both userId and getFormattedUserId use the JSON name "user": reading fills userId with the
 * incoming value, and getFormattedUserId, the getter marked for "user", writes
 * ReferentialFormatter.formatUser(userId).
 */
data class StdProgramPost(
        @JsonProperty("modelId") val modelId: String? = null,
        @JsonProperty("user") val userId: String? = null,
        @JsonProperty("userSessions") val sessions: List<StdSessionPost>? = null,
        @JsonProperty("current") val current: Boolean? = null,
        @JsonProperty("language") val language: String? = null,
        @JsonProperty("preferences") val preferences: ProgramPreferences? = null,
        @JsonProperty("provider") val provider: StdProviderType? = null,
        @JsonProperty("status") val status: StdCoachingStatus? = null,
        @JsonProperty("endedAt") val endedAt: DateTime? = null
){
    // Getter -------------------------------------------------------------------------

    @JsonGetter("user") private fun getFormattedUserId() = ReferentialFormatter.formatUser(userId)

}
