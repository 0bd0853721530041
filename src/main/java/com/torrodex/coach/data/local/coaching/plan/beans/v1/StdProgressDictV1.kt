/*
 * Jackson-bound pair of the in-progress flag and the progress data, read from the
 * trainingInProgress keys.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v1

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class StdProgressDictV1 @JsonCreator constructor(
    @JsonProperty("trainingInProgress")
    val trainingInProgress: Boolean,

    @JsonProperty("trainingInProgressData")
    val progressData: StdProgressDataV1
)
