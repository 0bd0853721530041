/*
 * Device setting read from JSON as a name and value pair with timestamps, tied to its user device
 * by a reference string.
 */
package com.torrodex.coach.sportstrackingdata.entities.device

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * The raw reference _userDevice is public here, so callers can read it as well as the derived
 * deviceId.
 */
data class StdDeviceSetting(@JsonProperty("id") @field:JsonProperty("id") val id: Int,
                            @JsonProperty("name") @field:JsonProperty("name") val name: String,
                            @JsonProperty("value") @field:JsonProperty("value") val value: String,
                            @JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime,
                            @JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime,
                            @JsonProperty("userDevice") @field:JsonProperty("userDevice") val _userDevice: String) {
    // =============================================================================================
    // Id parsed from the reference
    // =============================================================================================
    private val deviceIdLazy = lazy { _userDevice.getLastFragment() }
    /**
     * deviceId is the last fragment of _userDevice, computed on first read and cached; being
     * declared outside the constructor, it is left out of data class equals and toString.
     */
    val deviceId by deviceIdLazy
}
