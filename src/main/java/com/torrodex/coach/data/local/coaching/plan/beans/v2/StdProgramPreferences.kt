/*
 * User choices for a program: notification switches, start date, chosen week days and the model
 * id, which Jackson reads from the JSON key program.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class StdProgramPreferences
@JsonCreator constructor(
        @JsonProperty("notifications") val notifications: StdProgramNotifications,
        @JsonProperty("startDate")val startDate: Date,
        @JsonProperty("weekDays")val weekDays: List<Int>,
        @JsonProperty("program")val programModelId: String
)
