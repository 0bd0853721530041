/*
 * Holds a reduced program record that uses the same JSON keys as Program for its shared fields;
 * here FREQUENCY is nullable and an optional IMAGE string is added.
 */
package com.torrodex.coach.coaching.output.coaching.program

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgramLight(
    @JsonProperty("MODEL_ID")
    val modelId: String,
    @JsonProperty("TITLE")
    val title: String,
    @JsonProperty("BRAND_ID")
    val brandId: Int,
    @JsonProperty("FREQUENCY")
    val frequency: Int?,
    @JsonProperty("IMAGE")
    val image: String?,
    @JsonProperty("WEEKS")
    val weeks: Int
)
