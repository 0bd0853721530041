/*
 * Models a challenge read from JSON: localized texts in maps, publish, start and end dates, a
 * target and a result, and sport and target datatype references whose numeric ids are parsed on
 * demand. startedAt, endedAt and updatedAt are declared nullable and all other fields are not.
 */
package com.torrodex.coach.sportstrackingdata.entities.challenges

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdChallenge(
        @param:JsonProperty("id") val id: String,
        @param:JsonProperty("translatedNames") val translatedNames: Map<String, String>,
        @param:JsonProperty("translatedBeforeMessage") val translatedBeforeMessage: Map<String, String>,
        @param:JsonProperty("translatedCurrentMessage") val translatedCurrentMessage: Map<String, String>,
        @param:JsonProperty("translatedAfterMessage") val translatedAfterMessage: Map<String, String>,
        @param:JsonProperty("publishDate") val publishedAt: DateTime,
        @param:JsonProperty("startedAt") val startedAt: DateTime?,
        @param:JsonProperty("endedAt") val endedAt: DateTime?,
        @param:JsonProperty("target") val target: Long,
        @param:JsonProperty("imageUrl") val imageUrl: String,
        @param:JsonProperty("result") val result: Long,
        @param:JsonProperty("country") val country: String,
        @param:JsonProperty("active") val active: Boolean,
        @param:JsonProperty("createdAt") val createdAt: DateTime,
        @param:JsonProperty("updatedAt") val updatedAt: DateTime?,
        @param:JsonProperty("sport") private val _sport: String,
        @param:JsonProperty("targetDatatype") private val _dataType: String) {

    /**
     * Parsed from the datatype reference on first access. A non-numeric fragment, or a number
     * outside the Short range, throws NumberFormatException at that point.
     */
    val metricId: Short by lazy { _dataType.getLastFragment().toShort() }

    /**
     * Parsed from the sport reference on first access and cached, with the same exception for a
     * fragment that is not an integer.
     */
    val sportId: Int by lazy { _sport.getLastFragment().toInt() }
}
