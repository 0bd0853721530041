/*
 * Wraps the ESTIMATE array as a mutable list, which is empty by default.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class EstimateContainer(
    @JsonProperty("ESTIMATE") val estimates: MutableList<Estimate> = arrayListOf()
)
