/*
 * Maps a plan's settings from JSON; the key program fills programModelId, while notifications,
 * startDate and weekDays map by name.
 */
package com.torrodex.coach.articles.standardprogram

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class StdProgramPreferences(
    @JsonProperty("notifications") val notifications: StdProgramNotifications,
    @JsonProperty("startDate") val startDate: Date,
    @JsonProperty("weekDays") val weekDays: List<Int>,
    @JsonProperty("program") val programModelId: String
)
