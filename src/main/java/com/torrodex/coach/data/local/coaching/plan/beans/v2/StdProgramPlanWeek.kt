/*
 * One week of a plan: its index, its sessions, a first week day and the chosen week days, all read
 * by Jackson through the annotated constructor.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class StdProgramPlanWeek @JsonCreator constructor(
    @JsonProperty("sessions") val sessions: List<StdProgramPlanSession>,
    @JsonProperty("index") val index: Int,
    @JsonProperty("firstWeekDay") val firstWeekDay: Int,
    @JsonProperty("weekDays") val weekDays: List<Int>
)
