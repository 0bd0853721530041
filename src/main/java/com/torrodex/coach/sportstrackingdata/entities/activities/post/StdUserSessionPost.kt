/*
 * Carries a user session for post, with Jackson binding each constructor parameter to a JSON key.
 * When serializing, the two private getters supply the "userProgram" and "user" values, passing
 * the raw strings through ReferentialFormatter.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdUserSessionType
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Sport tracking data model for an STD user session (for post)
 */
data class StdUserSessionPost(
    @JsonProperty("modelId") var modelId: String,
    @JsonProperty("userProgram") var userProgram: String?,
    @JsonProperty("user") var userId: String,
    @JsonProperty("position") var position: Int?,
    @JsonProperty("type") var type: StdUserSessionType
): Serializable {

    /**
     * Only Jackson reaches this private getter through the annotation, hence the suppressed unused
     * warning.
     */
    @JsonGetter("userProgram")
    @Suppress("UNUSED")
    private fun formatUserProgram() = ReferentialFormatter.formatUserProgram(userProgram)

    /**
     * The JSON key is "user" although the Kotlin property is userId.
     */
    @JsonGetter("user")
    @Suppress("UNUSED")
    private fun formatUser() = ReferentialFormatter.formatUser(userId)
}
