/*
 * One scheduled session within a week, with its due date, position index and two flags; the JSON
 * keys isSkipped and isCompleted map to skipped and completed.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class StdProgramPlanSession
@JsonCreator constructor(
        @JsonProperty("id") val id: String,
        @JsonProperty("dueDate") val dueDate: Date,
        @JsonProperty("isSkipped") val skipped: Boolean,
        @JsonProperty("isCompleted") val completed: Boolean,
        @JsonProperty("index") val index: Int
)
