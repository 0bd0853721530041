package com.torrodex.coach.sportstrackingdata.entities.user.agreement

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Defines a user agreement, for a given service key
 */
data class StdAgreement(
        @JsonProperty("id") val id: Int,
        @JsonProperty("serviceKey") val serviceKey: String,
        @JsonProperty("state") val state: StdAgreementState,
        @JsonProperty("dateAccept")val dateAccept: DateTime?,
        @JsonProperty("dateRepudiation") val dateRepudiation: DateTime?,
        @JsonProperty("filename") val filename: String,
        @JsonProperty("createdAt") val createdAt: DateTime?,
        @JsonProperty("updatedAt") val updatedAt: DateTime?,
        @JsonProperty("user") private val _user: String) {

    // user id path
    val userId: String by lazy { _user.getLastFragment() }
}
