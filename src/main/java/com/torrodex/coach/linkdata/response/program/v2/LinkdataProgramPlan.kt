/*
 * Models one stored program plan, built by Jackson through its annotated constructor, with a
 * last-update date, language, preferences and weeks of sessions.
 */
package com.torrodex.coach.linkdata.response.program.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * The JSON key "programData" fills linkdataProgramWeeks.
 */
data class LinkdataProgramPlan @JsonCreator constructor(
    @param:JsonProperty("lastUpdate") val lastUpdate: Date,
    @param:JsonProperty("language") val language: String,
    @param:JsonProperty("programPreferences") val programPreferences: ProgramPreferences,
    @param:JsonProperty("programData") val linkdataProgramWeeks: List<LinkdataProgramPlanWeek>
)
