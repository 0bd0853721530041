/*
 * Maps one program plan from JSON; the keys programPreferences and programData fill preferences
 * and weeks, so renaming these properties keeps the JSON format.
 */
package com.torrodex.coach.articles.standardprogram

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class StdProgramPlan(
    @JsonProperty("lastUpdate") val lastUpdate: Date,
    @JsonProperty("language") val language: String,
    @JsonProperty("programPreferences") val preferences: StdProgramPreferences,
    @JsonProperty("programData") val weeks: List<StdProgramPlanWeek>
)
