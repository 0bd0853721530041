package com.torrodex.coach.data.local.coaching.plan.beans.v1

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

//------------------------------------------------------------------------------------------------------------------------------------------
// MODEL
//------------------------------------------------------------------------------------------------------------------------------------------

data class StdProgressDataV1 @JsonCreator constructor(
    @JsonProperty("programID")
    val modelId: String,

    @JsonProperty("sessions")
    val sessions: List<StdSessionV1>,

    @JsonProperty("language")
    val language: String,

    @JsonProperty("token")
    val token: String,

    @JsonProperty("startDate")
    val startDate: Date,

    /**
     * The week-days of the program.
     */
    @JsonProperty("weekDays")
    val weekDays: List<Int>
)
