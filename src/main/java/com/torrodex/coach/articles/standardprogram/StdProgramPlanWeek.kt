/*
 * Maps one week of a plan from JSON: its sessions, its week index within the program, and its days
 * given as integers.
 */
package com.torrodex.coach.articles.standardprogram

import com.fasterxml.jackson.annotation.JsonProperty

data class StdProgramPlanWeek(
    @JsonProperty("sessions") val sessions: List<StdProgramPlanSession>,
    /** correspond à la semaine du programme (ex. 0,1,2) */
    @JsonProperty("index") val index: Int,
    @JsonProperty("firstWeekDay") val firstWeekDay: Int,
    @JsonProperty("weekDays") val weekDays: List<Int>
)
