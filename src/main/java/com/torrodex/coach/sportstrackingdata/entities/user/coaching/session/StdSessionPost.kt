/*
 * Builds the body for writing a session out as JSON, with every field defaulting to null so a
 * caller sets only what it needs. On serialization the three identifier fields are passed through
 * ReferentialFormatter, and the other fields are written as plain values.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching.session

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * completeDate carries JsonInclude ALWAYS, so a null value is written as an explicit null instead
 * of being left to the mapper's default inclusion setting.
 */
data class StdSessionPost(
        @JsonProperty("id")
        val id: String? = null,

        @JsonProperty("modelId")
        val modelId: String? = null,

        @JsonProperty("userProgram")
        val userProgramId: String? = null,

        @JsonProperty("user")
        val userId: String? = null,

        @JsonProperty("position")
        val position: Int? = null,

        @JsonProperty("type")
        val type: StdUserSessionType? = null,

        @JsonProperty("provider")
        val provider: StdProviderType? = null,

        @JsonProperty("status")
        val status: StdCoachingStatus? = null,

        @JsonProperty("completeDate")
        @JsonInclude(JsonInclude.Include.ALWAYS)
        val completeDate: DateTime? = null,

        @JsonProperty("scheduledDate")
        val scheduledDate: DateTime? = null
) {

    /**
     * Bound to the JSON name "user", the same name userId carries, so formatUser's result is
     * written under that name. The getters for "userProgram" and "id" do the same.
     */
    @JsonGetter("user")
    private fun getFormattedUser() = ReferentialFormatter.formatUser(userId)

    @JsonGetter("userProgram")
    private fun getFormattedUserProgram() = ReferentialFormatter.formatUserProgram(userProgramId)

    @JsonGetter("id")
    private fun getFormattedId() = ReferentialFormatter.formatUserSession(id)
}
