/*
 * One stored program plan; Jackson maps the JSON keys programPreferences and programData onto the
 * renamed properties preferences and weeks.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class StdProgramPlan @JsonCreator constructor(
    @JsonProperty("lastUpdate") val lastUpdate: Date,
    @JsonProperty("language") val language: String,
    @JsonProperty("programPreferences") val preferences: StdProgramPreferences,
    @JsonProperty("programData") val weeks: List<StdProgramPlanWeek>
)
