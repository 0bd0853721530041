/*
 * Holds a coaching ranking read from JSON, with Jackson binding each constructor parameter to its
 * key. The sport path string becomes sportId on first access through getLastFragment and toInt. A
 * non-numeric fragment therefore throws NumberFormatException at that access, not while parsing.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Sport tracking data model for an STD coaching ranking.
 */
data class StdCoachingRanking(@JsonProperty("id") val id: Int,
                              @JsonProperty("modelId") private val dcmModelId: String,
                              @JsonProperty("provider") private val provider: String?,
                              @JsonProperty("type") private val type: StdCoachingRankingType,
                              @JsonProperty("period") private val period: String,
                              @JsonProperty("value") private val value: Int,
                              @JsonProperty("createdAt") val creationDate: DateTime,
                              @JsonProperty("updatedAt") val updateDate: DateTime,
                              @JsonProperty("sport") private val _sport: String) {

    // return the sport id as an INT by removing the "/sports" prefix
    val sportId: Int by lazy { _sport.getLastFragment().toInt() }

    /**
     * For UNKNOWN the rawValue is null, so "type" is written as null rather than as a name.
     */
    @JsonGetter("type")
    @Suppress("UNUSED")
    private fun formatCoachingRankingType() = type.rawValue
}
