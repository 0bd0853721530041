/*
 * Pairs the in-progress flag with the data of that training, as nested inside ProgramPlanResponse.
 */
package com.torrodex.coach.linkdata.response.program.v1

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgressDict(
    @JsonProperty("trainingInProgress") val isInProgress: Boolean,
    @JsonProperty("trainingInProgressData") val data: ProgressData
)
