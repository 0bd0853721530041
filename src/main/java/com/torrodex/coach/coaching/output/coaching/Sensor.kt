/*
 * Binds the JSON keys ID and SENSOR to an integer and a string.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class Sensor(@JsonProperty("ID")
                  val id: Int,
                  @JsonProperty("SENSOR")
                  val sensor: String)
