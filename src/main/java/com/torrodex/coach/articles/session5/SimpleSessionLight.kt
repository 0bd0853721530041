package com.torrodex.coach.articles.session5

import com.torrodex.coach.articles.model2.ItemState
import com.torrodex.coach.articles.model2.NextActivity
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This data class represents the light session object
 */
data class SimpleSessionLight(
    @JsonProperty("MODEL_ID") val modelId: String,
    @JsonProperty("TITLE") val title: String,
    @JsonProperty("BRAND_ID") val brandId: Int,
    @JsonProperty("IMAGE") val image: String?,
    @JsonProperty("STATE") val state: ItemState,
    @JsonProperty("NEXT_ACTIVITIES") val nextActivities: List<NextActivity> = listOf()
)
