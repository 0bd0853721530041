/*
 * Holds the notification switches of a standard program, mapped from JSON; each JSON key matches
 * its property name.
 */
package com.torrodex.coach.articles.standardprogram

import com.fasterxml.jackson.annotation.JsonProperty

data class StdProgramNotifications(
    @JsonProperty("enabled") val enabled: Boolean,
    @JsonProperty("sendSameDay") val sendSameDay: Boolean,
    @JsonProperty("sendDayBefore") val sendDayBefore: Boolean,
    @JsonProperty("sendSundayEvening") val sendSundayEvening: Boolean
)
