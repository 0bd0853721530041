/*
 * Holds a record read from JSON, with ids derived lazily from the raw reference strings.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.record

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdRecord(
        @param:JsonProperty("id")
        val id : Int,

        @param:JsonProperty("value")
        val value : Int,

        @param:JsonProperty("type")
        val type : String,

        @param:JsonProperty("date")
        val date : DateTime,

        @param:JsonProperty("createdAt")
        val createdAt : DateTime,

        @param:JsonProperty("updatedAt")
        val updatedAt : DateTime,

        @param:JsonProperty("sport")
        val _sport : String,

        @param:JsonProperty("activity")
        private val _activity : String,

        @param:JsonProperty("datatype")
        private val _datatype : String,

        @param:JsonProperty("user")
        private val _user : String) {

    /**
     * Each derived id is computed from getLastFragment on first access and then cached.
     */
    val activityId: String by lazy { _activity.getLastFragment() }

    /**
     * Parsing runs on first access, so a non-numeric or out-of-range fragment throws
     * NumberFormatException there, not during deserialization.
     */
    val metricId: Short by lazy { _datatype.getLastFragment().toShort() }

    /**
     * toInt fails the same way when the sport fragment is not a valid integer.
     */
    val sportId: Int by lazy { _sport.getLastFragment().toInt() }

    val userId: String by lazy { _user.getLastFragment() }
}
