/*
 * Holds a program's notification switches. As a plain class with var properties, its flags can
 * change after parsing, and it compares by identity, not by value.
 */
package com.torrodex.coach.linkdata.response.program.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class ProgramNotifications @JsonCreator constructor(
    @param:JsonProperty("enabled") var enabled: Boolean,
    @param:JsonProperty("sendSameDay") var sendSameDay: Boolean,
    @param:JsonProperty("sendDayBefore") var sendDayBefore: Boolean,
    @param:JsonProperty("sendSundayEvening") var sendSundayEvening: Boolean
)
