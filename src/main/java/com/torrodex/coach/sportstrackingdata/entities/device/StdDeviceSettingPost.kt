/*
 * Holds a device setting for a JSON post: Jackson reads the raw userDevice but writes it out
 * through ReferentialFormatter.formatDevice.
 */
package com.torrodex.coach.sportstrackingdata.entities.device

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All properties are mutable and nullable, and a null userDevice still goes to formatDevice when
 * the object is serialized.
 */
data class StdDeviceSettingPost(
        @field:JsonProperty("name") @param:JsonProperty("name") var name: String?,
        @field:JsonProperty("value") @param:JsonProperty("value") var value: String?,
        @field:JsonProperty("userDevice") @param:JsonProperty("userDevice") var userDevice: String?
) {

    // Serialized in place of the raw userDevice value
    @get:JsonGetter("userDevice")
    private val formattedUserDevice get() = ReferentialFormatter.formatDevice(userDevice)
}
