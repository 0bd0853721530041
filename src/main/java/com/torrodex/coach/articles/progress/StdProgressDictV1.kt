/*
 * Links an in-progress flag to the program data nested under StdProgramPlanV1's
 * trainingInProgressDict key.
 */
package com.torrodex.coach.articles.progress

import com.fasterxml.jackson.annotation.JsonProperty

data class StdProgressDictV1(
    @JsonProperty("trainingInProgress")
    val trainingInProgress: Boolean,
    @JsonProperty("trainingInProgressData")
    val progressData: StdProgressDataV1
)
