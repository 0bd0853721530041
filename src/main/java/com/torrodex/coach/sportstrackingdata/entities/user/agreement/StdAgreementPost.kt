/*
 * Holds the optional fields sent for a user agreement, each defaulting to null. Two private
 * getters marked with JsonGetter supply the serialized "state" and "user" values: the state's raw
 * value, and the user id passed through ReferentialFormatter.formatUser.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.agreement

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Defines a user agreement, for a given service key
 */
data class StdAgreementPost(
        @JsonProperty("serviceKey") val serviceKey: String? = null,
        @JsonProperty("state") val state: StdAgreementState?= null,
        @JsonProperty("dateAccept")val dateAccept: DateTime?= null,
        @JsonProperty("dateRepudiation") val dateRepudiation: DateTime?= null,
        @JsonProperty("filename") val filename: String?= null,
        @JsonProperty("user") val userId: String?= null) {

    @JsonGetter("state")
     private fun getRawState(): String?{
        // A null state serializes as null through the safe call instead of failing.
        return state?.rawValue

    }

    @JsonGetter("user")
     private fun getFormattedUser(): String?{
        return ReferentialFormatter.formatUser(userId)

    }
}
