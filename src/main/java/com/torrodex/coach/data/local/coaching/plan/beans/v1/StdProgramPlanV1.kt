package com.torrodex.coach.data.local.coaching.plan.beans.v1

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Older persistence bean of a standard program plan.
 */
data class StdProgramPlanV1 @JsonCreator constructor(
    @JsonProperty("trainingInProgressDict")
    val programData: StdProgressDictV1,

    @JsonProperty("lastUpdateCloudDate")
    val lastUpdateCloud: Date,

    @JsonProperty("lastUpdateDatabaseDate")
    val lastUpdateDatabase: Date? = null,

    @JsonProperty("notificationsEnabled")
    val notificationsEnabled: Boolean = true,

    @JsonProperty("sendSameDay")
    val sendSameDay: Boolean = true,

    @JsonProperty("sendDayBefore")
    val sendDayBefore: Boolean = true,

    @JsonProperty("sendSundayEvening")
    val sendSundayEvening: Boolean = true
)
