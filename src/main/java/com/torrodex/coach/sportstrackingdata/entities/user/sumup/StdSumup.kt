/*
 * Jackson-mapped summary record whose sport, datatype and user references become ids on first
 * read.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.sumup

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Only constructor fields count in equals, hashCode and copy; the lazy ids below do not.
 */
data class StdSumup(
    @JsonProperty("id") @field:JsonProperty("id") val id: String,
    @JsonProperty("type") @field:JsonProperty("type") val type: String,
    @JsonProperty("value") @field:JsonProperty("value") val value: Int,
    @JsonProperty("period") @field:JsonProperty("period") val period: String,
    @JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime,
    @JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime,
    @JsonProperty("sport") @field:JsonProperty("sport") private val _sport: String,
    @JsonProperty("datatype") @field:JsonProperty("datatype") private val _datatype: String,
    @JsonProperty("user") @field:JsonProperty("user") private val _user: String
) {
    // The ids are parsed from the last fragment of the reference strings.
    val dataTypeId: Short by lazy {
        // Throws NumberFormatException on first read unless the fragment is a number within Short
        // range; lazy retries after a failure.
        _datatype.getLastFragment().toShort()
    }

    val userId: String by lazy {
        // Kept as text, so any fragment is accepted.
        _user.getLastFragment()
    }

    val sportId: Int by lazy {
        _sport.getLastFragment().toInt()
    }
}
