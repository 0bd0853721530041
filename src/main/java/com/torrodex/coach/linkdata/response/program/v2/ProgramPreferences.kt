/*
 * Holds a plan's settings: notification switches, start date, week-day list and program id.
 */
package com.torrodex.coach.linkdata.response.program.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * The JSON key "program" fills id.
 */
data class ProgramPreferences @JsonCreator constructor(
    @param:JsonProperty("notifications") val notifications: ProgramNotifications,
    @param:JsonProperty("startDate") val startDate: Date,
    @param:JsonProperty("weekDays") val weekDays: List<Int>,
    @param:JsonProperty("program") val id: String
)
