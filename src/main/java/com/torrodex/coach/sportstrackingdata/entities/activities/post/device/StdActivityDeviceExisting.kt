/*
 * Serializes a reference to an existing device as one formatted string instead of a JSON object.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post.device

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonValue

internal class StdActivityDeviceExisting(deviceId: String) : StdActivityDevice {

    /**
     * Formatted once at construction.
     */
    @JsonValue
    private val buildDeviceId: String? = ReferentialFormatter.formatDevice(deviceId)
}
