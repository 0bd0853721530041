/*
 * Holds a reduced program record with only a few summary fields, bound to the same upper-case JSON
 * keys as the full program.
 */
package com.torrodex.coach.articles.program2

import com.torrodex.coach.articles.model2.ItemState
import com.torrodex.coach.articles.model2.NextActivity
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike Program, frequency is nullable here, and image is a plain optional string.
 */
data class ProgramLight(
    @JsonProperty("MODEL_ID") val modelId: String,
    @JsonProperty("TITLE") val title: String,
    @JsonProperty("BRAND_ID") val brandId: Int,
    @JsonProperty("FREQUENCY") val frequency: Int?,
    @JsonProperty("IMAGE") val image: String?,
    @JsonProperty("WEEKS") val weeks: Int,
    @JsonProperty("STATE") val state: ItemState,
    @JsonProperty("NEXT_ACTIVITIES") val nextActivities: List<NextActivity> = emptyList()
)
