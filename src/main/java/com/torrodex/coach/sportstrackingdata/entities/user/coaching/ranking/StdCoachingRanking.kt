/*
 * Holds a coaching ranking read from JSON and derives a numeric sport id from the sport reference
 * string. When written back, type is emitted as its rawValue instead of the enum itself.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching.ranking

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

import org.joda.time.DateTime

data class StdCoachingRanking(
        @JsonProperty("id") val id: Int,
        @JsonProperty("modelId") val dcmModelId: String,
        @JsonProperty("provider") val provider: StdProviderType?,
        @JsonProperty("type") val type: StdCoachingRankingType,
        @JsonProperty("period") val period: String,
        @JsonProperty("value") val value: Int,
        @JsonProperty("createdAt") val creationDate: DateTime,
        @JsonProperty("updatedAt") val updateDate: DateTime,
        @JsonProperty("sport") private val _sport: String
){
    // Sport id parsed from the last fragment of the sport reference
    private val sportIdLazy = lazy { _sport.getLastFragment().toInt() }
    /**
     * Computed on first read, not at construction, so a malformed sport reference throws from
     * toInt only when sportId is accessed; for example, a last fragment of "12" yields 12.
     */
    val sportId by sportIdLazy

    // Getters -------------------------------------------------------------------------

    @JsonGetter("type") private fun getRawType() = type.rawValue

}
