/*
 * Lighter session view with no timestamps or program link. As in StdSession, the private "user"
 * and "@id" references are turned into ids lazily.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty

data class StdSessionLight(
    @JsonProperty("modelId") val dcmModelId: String,
    @JsonProperty("position") val position: Int?,
    @JsonProperty("type") val type: StdUserSessionType?,
    @JsonProperty("user") private val _user: String,
    @JsonProperty("@id") private val _id: String
) {
    // Ids are taken from the last fragment of the reference paths
    val userId: String? by lazy { _user.getLastFragment() }
    val id: String? by lazy { _id.getLastFragment() }
}
