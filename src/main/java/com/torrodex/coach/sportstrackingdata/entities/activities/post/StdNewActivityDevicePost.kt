/*
 * The device block of a new-activity post, serialized by Jackson. The JsonGetter methods supply
 * the JSON values for user, model and firmware through ReferentialFormatter, while sn is written
 * unchanged.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

data class StdNewActivityDevicePost(
    @JsonProperty("firmware") var firmware: Int,
    @JsonProperty("model") var model: Int,
    @JsonProperty("sn") var serialNumber: String,
    @JsonProperty("user") var userId: String
) {
    /**
     * Jackson picks up these getters even though they are private, because of their annotations.
     */
    @JsonGetter("user") private fun formatUser() = ReferentialFormatter.formatUser(userId)
    @JsonGetter("model") private fun formatModel() = ReferentialFormatter.formatModel(model)
    @JsonGetter("firmware") private fun formatFirmware() = ReferentialFormatter.formatFirmware(firmware)
}
