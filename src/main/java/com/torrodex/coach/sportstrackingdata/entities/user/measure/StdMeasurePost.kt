package com.torrodex.coach.sportstrackingdata.entities.user.measure

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.formatDateISO
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Standard Measure Post Data
 *
 * @property [value] the measure value
 * @property [date] the measure date
 * @property [metricId] the measure data type id
 * @property [user] the measure data owner id
 */
data class StdMeasurePost(
        @JsonProperty("user")
        val user: String? = null,

        @JsonProperty("datatype")
        val metricId: Short?,

        @JsonProperty("value")
        val value: Int?,

        @JsonProperty("date")
        val date: DateTime?
) {
    /**
     * Sends [date] in ISO form. A null date stays null.
     */
    @JsonGetter("date")
    private fun getFormattedDate() = if (date != null) date.formatDateISO() else null

    /**
     * Sends "datatype" as the formatted reference built from [metricId], not the bare number.
     */
    @JsonGetter("datatype")
    private fun getFormattedDataType(): String? = ReferentialFormatter.formatDataType(this.metricId)

    /**
     * Sends "user" as the formatted reference built from [user], not the raw id.
     */
    @JsonGetter("user")
    private fun getFormattedUser(): String? = ReferentialFormatter.formatUser(this.user)
}
