package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Detail of target zone for the program, per data type
 *
 * \DATATYPE: the data type of the zone
 * \MIN: the low limit of the target zone denominated in the DATATYPE unit
 *     (bpm for HR, kph for SPEED (TODO), m/s for ELEVATION_SPEED, spm for CADENCE (TODO),
 *     watt for POWER (TODO), kcal for CALORIES (TODO), m/s the METERS/SEC (TODO))
 * \MAX: the up limit of the target zone denominated in the DATATYPE unit
 */
data class TargetZone(
    @JsonProperty("DATATYPE")
    val dataType: TargetZoneType,
    @JsonProperty("MIN")
    val min: Float,
    @JsonProperty("MAX")
    val max: Float
)
