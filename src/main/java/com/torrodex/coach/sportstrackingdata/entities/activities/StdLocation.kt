/*
 * Holds a latitude and longitude pair with an optional elevation, mapped to and from JSON by
 * Jackson.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities

import com.fasterxml.jackson.annotation.JsonProperty

data class StdLocation(
    @JsonProperty("latitude") val latitude: Double,
    @JsonProperty("longitude") val longitude: Double,
    @JsonProperty("elevation") val elevation: Double?
)
