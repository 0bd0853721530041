package com.torrodex.coach.sportstrackingdata.entities.user.measure

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Standard Measure Data
 *
 * @property [value] the measure value
 * @property [date] the measure date
 * @property [metricId] the measure data type id
 * @property [createdAt] creation date of the measure
 * @property [updatedAt] last update date of the measure
 * @property [id] the measure id
 */
data class StdMeasure(
        @JsonProperty("value")
        val value: Int,

        @JsonProperty("date")
        val date: DateTime,

        @JsonProperty("createdAt")
        val createdAt: DateTime,

        @JsonProperty("updatedAt")
        val updatedAt: DateTime?,

        @JsonProperty("datatype")
        private val _metricId: String,

        @JsonProperty("@id")
        private val _id: String
) {

    /**
     * Parsed lazily, so bad input throws NumberFormatException on first read, not on
     * deserialization. A non-numeric fragment or one outside the Short range (-32768..32767), e.g.
     * "40000", fails.
     */
    val metricId: Short by lazy { _metricId.getLastFragment().toShort() }

    /**
     * The measure id is extracted from [_id]
     */
    val id: Int by lazy { _id.getLastFragment().toInt() }

}
