/*
 * Holds a route read from JSON, where the user arrives as a URI in the private _user field and
 * userId is derived from it with getLastFragment on first access, then cached.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.route

import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Only constructor properties take part in equals, hashCode, toString and copy, so the lazily
 * derived userId is left out of them.
 */
data class StdRouteSnapshot(

    @JsonProperty("id")
    val id: String,

    /**
     * Name of the route
     */
    @JsonProperty("libelle")
    val name: String,

    @JsonProperty("distance")
    val distance: Int?,

    @JsonProperty("ascendant")
    val ascendant: Int?,

    @JsonProperty("descendant")
    val descendant: Int?,

    @JsonProperty("createdAt")
    val createdAt: DateTime?,

    @JsonProperty("updatedAt")
    val updatedAt: DateTime?,

    @JsonProperty("locations")
    val locations: List<StdLocation>?,
    /**
     * Related user URI
     */
    @JsonProperty("user")
    private val _user: String
) {
    /**
     * Related user ID
     */
    val userId: String by lazy { _user.getLastFragment() }
}
