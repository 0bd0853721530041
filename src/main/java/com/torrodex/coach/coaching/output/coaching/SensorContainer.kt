/*
 * Wraps the SENSOR list, which defaults to empty and can be reassigned.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class SensorContainer(@JsonProperty("SENSOR") var sensors: List<Sensor> = mutableListOf())
