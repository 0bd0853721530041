/*
 * Top-level program-plan response that carries the in-progress training dictionary, the cloud and
 * database update dates, and the notification switches, mapped from their camelCase keys.
 */
package com.torrodex.coach.linkdata.response.program.v1

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Only lastDatabaseUpdate may be null, and Kotlin callers who leave out any of the four
 * notification switches get true for it.
 */
data class ProgramPlanResponse(
    @JsonProperty("trainingInProgressDict") val dict: ProgressDict,
    @JsonProperty("lastUpdateCloudDate") val lastCloudUpdate: Date,
    @JsonProperty("lastUpdateDatabaseDate") val lastDatabaseUpdate: Date? = null,
    @JsonProperty("notificationsEnabled") val isNotificationsEnabled: Boolean = true,
    @JsonProperty("sendDayBefore") val isDayBeforeNotificationsEnabled: Boolean = true,
    @JsonProperty("sendSameDay") val isSessionDayNotificationsEnabled: Boolean = true,
    @JsonProperty("sendSundayEvening") val isScheduleNotificationsEnabled: Boolean = true
)
