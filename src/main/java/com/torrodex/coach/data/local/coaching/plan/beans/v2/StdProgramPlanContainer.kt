/*
 * Top-level wrapper for stored plans: a format string beside the list of program plans, with an
 * empty list as the Kotlin default.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class StdProgramPlanContainer
@JsonCreator constructor(
        @JsonProperty("format") val format: String,
        @JsonProperty("programs") val programPlans: List<StdProgramPlan> = emptyList()
)
