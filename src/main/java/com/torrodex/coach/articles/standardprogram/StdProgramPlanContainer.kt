/*
 * Wraps the plans read from the programs key together with a format string.
 */
package com.torrodex.coach.articles.standardprogram

import com.fasterxml.jackson.annotation.JsonProperty

data class StdProgramPlanContainer(
    @JsonProperty("format") val format: String,
    @JsonProperty("programs") val programPlans: List<StdProgramPlan> = listOf()
)
