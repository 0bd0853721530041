/*
 * Jackson-mapped share entry: the id and optional timestamps come straight from JSON, while the
 * raw user reference stays private and userId is derived from it lazily on first read.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.share

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdShareUser(
    @param:JsonProperty("id") @field:JsonProperty("id") val id: String,
    @param:JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime?,
    @param:JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime?,
    @param:JsonProperty("user") @field:JsonProperty("user") private val _user: String
) {
    /** The user id, taken from the last fragment of the user reference */
    val userId by lazy { _user.getLastFragment() }
}
