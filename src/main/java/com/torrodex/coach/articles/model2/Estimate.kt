/*
 * Pairs a ValueType, read from the lowercase id key, with an integer estimate.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class Estimate(
    @JsonProperty("id") val valueType: ValueType,
    @JsonProperty("ESTIMATE") val estimate: Int
)
