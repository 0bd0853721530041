/*
 * Wraps estimates under JSON key ESTIMATE, defaulting to an empty list.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class EstimateContainer(
    @JsonProperty("ESTIMATE")
    val estimates: List<Estimate> = mutableListOf()
)
