/*
 * Holds one detail record that Jackson reads from upper-case JSON keys. Callers get its media as a
 * plain map, while the estimate and media wrapper objects stay private.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class Detail(
    @JsonProperty("TITLE") val title: String,
    @JsonProperty("TYPE") val valueType: ValueType,
    @JsonProperty("TARGET") val target: Int,
    @JsonProperty("SPORT") val sportId: Int,
    @JsonProperty("EXERCISE") val exercise: Int,
    @JsonProperty("LEVEL") val level: Int,
    @JsonProperty("ESTIMATES") private val estimateContainer: EstimateContainer?,
    @JsonProperty("MEDIAS") private val mediaContainer: Medias?
) {
    /**
     * Returns an empty map when MEDIAS is absent, so callers never receive null.
     */
    val medias: Map<String, Media>
        get() = mediaContainer?.medias ?: emptyMap()
}
