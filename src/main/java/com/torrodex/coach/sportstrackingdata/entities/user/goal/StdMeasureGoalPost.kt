package com.torrodex.coach.sportstrackingdata.entities.user.goal

import com.torrodex.coach.sportstrackingdata.formatDateISO
import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Body to create a measure goal
 */
data class StdMeasureGoalPost(

    /** user id */
    @JsonProperty("user")
    val user: String?,

    /** metric id */
    @JsonProperty("datatype")
    val metricId: Short?,

    /** initial value */
    @JsonProperty("initial")
    val initial: Int?,

    /** goal value */
    @JsonProperty("goal")
    val goal: Int?,

    /** start date */
    @JsonProperty("startdate")
    val startDate: DateTime?
)
{
    /** start date as a ISO format  */
    @JsonGetter("startdate")
    private fun serializeStartDate() = startDate?.formatDateISO()

    /** metric id as a Ref */
    @JsonGetter("datatype")
    private fun serializeMetricId() = ReferentialFormatter.formatDataType(metricId)

    /** user id as a Ref */
    @JsonGetter("user")
    private fun serializeUser() = ReferentialFormatter.formatUser(user)
}
