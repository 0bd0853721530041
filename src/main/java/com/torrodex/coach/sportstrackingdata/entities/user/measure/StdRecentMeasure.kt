package com.torrodex.coach.sportstrackingdata.entities.user.measure

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Standard Recent Measure Data
 *
 * @property [value] the measure value
 * @property [metricId] the measure data type id
 * @property [createdAt] creation date of the measure
 * @property [updatedAt] last update date of the measure
 * @property [id] the measure id
 */
data class StdRecentMeasure(
        @JsonProperty("value")
        val value: Int,

        @JsonProperty("createdAt")
        val createdAt: DateTime,

        @JsonProperty("updatedAt")
        val updatedAt: DateTime?,

        @JsonProperty("datatype")
        private val _metricId: String,

        @JsonProperty("@id")
        private val _id: String
) {
    /** The measure data type is extracted from [_metricId] */
    val metricId: Short by lazy { _metricId.getLastFragment().toShort() }

    /** The measure id is extracted from [_id] */
    val id: Int by lazy { _id.getLastFragment().toInt() }
}
