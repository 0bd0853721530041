/*
 * Builds the JSON body for registering a new device, where firmware, model and user are written as
 * formatted strings and the serial number as given.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post.device

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

internal class StdActivityDeviceNew(
        @JsonProperty("firmware") var firmware: Int,
        @JsonProperty("model") var model: Int,
        @JsonProperty("sn") var serialNumber: String,
        @JsonProperty("user") var userId: String) : StdActivityDevice {

    /**
     * The JsonGetter methods produce the serialized firmware, model and user values from the
     * current vars each time serialization runs.
     */
    @JsonGetter("firmware")
    private fun buildFirmwareFrom(): String? = ReferentialFormatter.formatFirmware(firmware)

    @JsonGetter("model")
    private fun buildModelFrom(): String? = ReferentialFormatter.formatModel(model)

    @JsonGetter("user")
    private fun buildUserFrom(): String? = ReferentialFormatter.formatUser(userId)
}
