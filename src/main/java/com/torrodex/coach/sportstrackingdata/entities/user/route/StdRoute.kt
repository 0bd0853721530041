/*
 * A route as Jackson reads it from the API. The name comes from the "libelle" field, the figures
 * and the start position may be null, and the dates are Joda DateTime values. The locations list
 * is also nullable.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.route

import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * A route of the user, read in full: its summary, its start point and its GPS locations.
 */
data class StdRoute(
    @JsonProperty("id")
    val id: String,

    @JsonProperty("libelle")
    val name: String,

    @JsonProperty("distance")
    val distance: Int?,

    @JsonProperty("ascendant")
    val ascendant: Int?,

    @JsonProperty("descendant")
    val descendant: Int?,

    @JsonProperty("latitude")
    val latitude: Double?,

    @JsonProperty("longitude")
    val longitude: Double?,

    @JsonProperty("elevation")
    val elevation: Double?,

    @JsonProperty("correctedElevation")
    val correctedElevation: Boolean?,

    @JsonProperty("createdAt")
    val createdAt: DateTime?,

    @JsonProperty("updatedAt")
    val updatedAt: DateTime?,

    @JsonProperty("locations")
    val locations: List<StdLocation>?,

    @JsonProperty("user")
    private val _user: String
) {
    /**
     * Only the last fragment of the referential user string is kept. It is computed on first read,
     * and equals and hashCode leave it out.
     */
    val userId: String by lazy { _user.getLastFragment() }
}
