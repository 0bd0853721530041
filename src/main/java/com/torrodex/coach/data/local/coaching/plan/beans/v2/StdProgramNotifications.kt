/*
 * Notification switches that Jackson fills through the annotated constructor; as a plain class
 * with var properties, instances are mutable and compare by reference.
 */
package com.torrodex.coach.data.local.coaching.plan.beans.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class StdProgramNotifications
@JsonCreator constructor(
        @JsonProperty("enabled") var enabled: Boolean,
        @JsonProperty("sendSameDay") var sendSameDay: Boolean,
        @JsonProperty("sendDayBefore") var sendDayBefore: Boolean,
        @JsonProperty("sendSundayEvening") var sendSundayEvening: Boolean
)
