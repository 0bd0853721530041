/*
 * Groups one week of a plan: its sessions (JSON key "sessions"), its index, first week day and
 * week-day list.
 */
package com.torrodex.coach.linkdata.response.program.v2

import com.fasterxml.jackson.annotation.JsonProperty

data class LinkdataProgramPlanWeek(
    @param:JsonProperty("sessions") val sessionLinkdata: List<LinkdataProgramPlanSession>,
    @param:JsonProperty("index") val index: Int,
    @param:JsonProperty("firstWeekDay") val firstWeekDay: Int,
    @param:JsonProperty("weekDays") val weekDays: List<Int>
)
