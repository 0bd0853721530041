/*
 * Describes a range from min to max, with dataType saying what the bounds measure.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class TargetZone(
    @JsonProperty("DATATYPE") val dataType: DataType,
    @JsonProperty("MIN") val min: Float,
    @JsonProperty("MAX") val max: Float
)
