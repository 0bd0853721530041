/*
 * A lighter session record carrying only the identifying fields, using the same keys as
 * SimpleSession.
 */
package com.torrodex.coach.coaching.output.coaching.simplesession

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Here image stays a nullable String, not a Uri.
 */
data class SimpleSessionLight(
    @JsonProperty("MODEL_ID")
    val modelId: String,
    @JsonProperty("TITLE")
    val title: String,
    @JsonProperty("BRAND_ID")
    val brandId: Int,
    @JsonProperty("IMAGE")
    val image: String?,
)
