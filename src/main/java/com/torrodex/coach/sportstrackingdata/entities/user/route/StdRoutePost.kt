package com.torrodex.coach.sportstrackingdata.entities.user.route

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson field names follow the wire format, e.g. name is sent as "libelle". All fields are
 * nullable, and latitude, longitude and elevation default to null, so callers may leave them out.
 */
data class StdRoutePost(
    /**
     * Name of the route
     */
    @JsonProperty("libelle")
    val name: String?,
    /**
     * Total distance of the route
     */
    @JsonProperty("distance")
    val distance: Int?,
    /**
     * Total ascendant of the route
     */
    @JsonProperty("ascendant")
    val ascendant: Int?,
    /**
     * Total descendant of the route
     */
    @JsonProperty("descendant")
    val descendant: Int?,
    @JsonProperty("latitude")
    val latitude: Double? = null,
    @JsonProperty("longitude")
    val longitude: Double? = null,
    @JsonProperty("elevation")
    val elevation: Double? = null,
    @JsonProperty("correctedElevation")
    val correctedElevation: Boolean?,
    /**
     * GPS locations of the route
     */
    @JsonProperty("locations")
    val locations: List<StdLocation>?,

    /**
     * Related user, serialized in referential format
     */
    @JsonProperty("user")
    val userId: String?
) {
    /**
     * This getter supplies the serialized "user" value, so the output carries the
     * referential-formatted form rather than the raw userId.
     */
    @JsonGetter("user")
    private fun getFormattedUserId(): String? {
        return ReferentialFormatter.formatUser(userId)
    }
}
