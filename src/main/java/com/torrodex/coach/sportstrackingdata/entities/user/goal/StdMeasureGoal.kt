package com.torrodex.coach.sportstrackingdata.entities.user.goal

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Represent a Measure goal
 */
data class StdMeasureGoal(

    /** id of that measure goal */
    @JsonProperty("id")
    val id: Int,

    /** initial measure value */
    @JsonProperty("initial")
    val initial: Int,

    /** measure goal value */
    @JsonProperty("goal")
    val goal: Int,

    /** date new goal starts */
    @JsonProperty("startdate")
    val startDate: DateTime,

    /** date this goal was created */
    @JsonProperty("createdAt")
    val createdAt: DateTime,

    /** date this goal was last updated */
    @JsonProperty("updatedAt")
    val updatedAt: DateTime,

    /** user ref */
    @JsonProperty("user")
    private val _user: String,

    /** metric ref */
    @JsonProperty("datatype")
    private val _datatype: String
)
{
    /**
     * user id as a String
     */
    val userId: String by lazy { _user.getLastFragment() }

    /**
     * metric id as a Short
     */
    val metricId: Short by lazy { _datatype.getLastFragment().toShort() }
}
