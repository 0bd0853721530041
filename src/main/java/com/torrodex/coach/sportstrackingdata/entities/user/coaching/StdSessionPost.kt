/*
 * Request body for one session, carried in StdProgramPost's userSessions list. Every field
 * defaults to null, and the user and program ids are written through ReferentialFormatter rather
 * than as raw strings.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

data class StdSessionPost(
    @JsonProperty("modelId") val modelId: String? = null,
    @JsonProperty("userProgram") val userProgramId: String? = null,
    @JsonProperty("user") val userId: String? = null,
    @JsonProperty("type") val type: StdUserSessionType? = null,
    @JsonProperty("position") val position: Int? = null
) {
    // Serializes "user" and "userProgram" as formatted references instead of the raw ids
    @JsonGetter("user") private fun formatUser(): String? = ReferentialFormatter.formatUser(userId)

    @JsonGetter("userProgram") private fun formatUserProgram(): String? =
        ReferentialFormatter.formatUserProgram(userProgramId)
}
