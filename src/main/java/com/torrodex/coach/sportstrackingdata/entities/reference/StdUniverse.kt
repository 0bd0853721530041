/*
 * Describes a universe read from JSON, with its sport references turned into integer sport ids
 * when first asked for.
 */
package com.torrodex.coach.sportstrackingdata.entities.reference

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdUniverse(
    @JsonProperty("id") val id: Int,
    @JsonProperty("translatedNames") val translatedNames: Map<String, String>,
    @JsonProperty("active") val active: Boolean,
    @JsonProperty("createdAt") val createdAt: DateTime,
    @JsonProperty("updatedAt") val updatedAt: DateTime,
    @JsonProperty("sports") private val _sports: List<String>
) {

    // Sport ids parsed from the last fragment of each sport reference
    private val sportIds: Lazy<List<Int>> = lazy {
        // Runs only on the first read of sports, so a fragment that is not a plain integer throws
        // NumberFormatException then, not during deserialization.
        _sports.map { it.getLastFragment().toInt() }
    }

    val sports: List<Int> by sportIds
}
