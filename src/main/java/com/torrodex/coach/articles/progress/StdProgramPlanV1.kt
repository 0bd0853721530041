/*
 * Jackson-mapped record of a saved training plan that pairs the nested progress dictionary with
 * the cloud and database update dates and the reminder switches.
 */
package com.torrodex.coach.articles.progress

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Constructor defaults leave the database date null and turn every notification flag on.
 */
data class StdProgramPlanV1(
    @JsonProperty("trainingInProgressDict")
    val programData : StdProgressDictV1,
    @JsonProperty("lastUpdateCloudDate")
    val lastUpdateCloud : Date,
    @JsonProperty("lastUpdateDatabaseDate")
    val lastUpdateDatabase : Date? = null,
    @JsonProperty("notificationsEnabled")
    val notificationsEnabled : Boolean = true,
    @JsonProperty("sendSameDay")
    val sendSameDay : Boolean = true,
    @JsonProperty("sendDayBefore")
    val sendDayBefore : Boolean = true,
    @JsonProperty("sendSundayEvening")
    val sendSundayEvening : Boolean = true
)
