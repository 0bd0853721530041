/*
 * Maps a JSON detail record onto typed fields and exposes its optional ESTIMATES and MEDIAS
 * wrappers as non-null collections.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class Detail(
    @JsonProperty("TITLE")
    val title: String,
    @JsonProperty("TYPE")
    val valueType: ValueType,
    @JsonProperty("TARGET")
    val target: Int,
    @JsonProperty("SPORT")
    val sportId: Int,
    @JsonProperty("EXERCISE")
    val exercise: Int,
    @JsonProperty("LEVEL")
    val level: Int,
    @JsonProperty("ESTIMATES")
    private val estimateContainer: EstimateContainer?,
    @JsonProperty("MEDIAS")
    private val mediaContainer: Medias?
) {
    /**
     * Yields an empty list when the estimate container is null, so callers need no null check.
     */
    val estimates: List<Estimate>
        get() = estimateContainer?.estimates ?: emptyList()

    /**
     * Likewise, a null MEDIAS container reads as an empty map.
     */
    val medias: Map<String, Media>
        get() = mediaContainer?.medias ?: emptyMap()
}
