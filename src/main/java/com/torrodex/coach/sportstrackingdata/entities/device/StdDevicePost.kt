/*
 * Mutable request body for posting a device; every field is nullable with a default, so it can be
 * built empty and filled in. On serialization, private JsonGetter methods supply firmware, model
 * and user through ReferentialFormatter.
 */
package com.torrodex.coach.sportstrackingdata.entities.device

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

data class StdDevicePost(
    @JsonProperty("serial") @field:JsonProperty("serial") var serial: String? = null,
    @JsonProperty("model") @field:JsonProperty("model") var model: Int? = null,
    @JsonProperty("firmware") @field:JsonProperty("firmware") var firmware: Int? = null,
    @JsonProperty("user") @field:JsonProperty("user") var userId: String? = null
) {
    // =============================================================================================
    // Json formatting
    // =============================================================================================
    @JsonGetter("firmware")
    private fun formattedFirmware() = ReferentialFormatter.formatFirmware(firmware)

    @JsonGetter("model")
    private fun formattedModel() = ReferentialFormatter.formatModel(model)

    /**
     * The property is named userId, but its JSON key is user, so this getter supplies that key in
     * the output.
     */
    @JsonGetter("user")
    private fun formattedUser() = ReferentialFormatter.formatUser(userId)
}
