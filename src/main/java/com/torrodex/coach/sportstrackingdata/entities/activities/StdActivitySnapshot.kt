/*
 * Describes one recorded activity read from JSON by Jackson, keeping the raw user, sport,
 * connector, device and session strings in private fields. The public derived properties pass
 * these through getLastFragment or getLastFragmentUnsafe, turn sport and connector into Int, and
 * build an optional location and a non-null name. Each value is worked out once on first read and
 * cached by its lazy delegate, so a parse error shows up at that read, not when the object is
 * built.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.getLastFragmentUnsafe
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdActivitySnapshot(
    @JsonProperty("id") val id: String,
    @JsonProperty("duration") val duration: Long,
    @JsonProperty("latitude") val latitude: Double?,
    @JsonProperty("longitude") val longitude: Double?,
    @JsonProperty("elevation") val elevation: Double?,
    @JsonProperty("manual") val manual: Boolean,
    @JsonProperty("comment") val comment: String?,
    @JsonProperty("correctedElevation") val correctedElevation: Boolean,
    @JsonProperty("images") val images: List<String>,
    @JsonProperty("thumbnail") val thumbnail: String,
    @JsonProperty("tags") val tags: List<String>,
    @JsonProperty("createdAt") val createdAt: DateTime,
    @JsonProperty("updatedAt") val updatedAt: DateTime,
    @JsonProperty("startdate") val startDate: DateTime,
    @JsonProperty("datastreamFlag") val datastreamFlag: Boolean,
    @JsonProperty("trackFlag") val trackFlag: Boolean,
    @JsonProperty("availableDatatypes") val availableMetrics: List<Short>,
    @JsonProperty("dataSummaries") val summary: Map<Short, Double>,
    @JsonProperty("name") private val _name: String?,
    @JsonProperty("user") private val _user: String,
    @JsonProperty("sport") private val _sport: String,
    @JsonProperty("connector") private val _connector: String?,
    @JsonProperty("userDevice") private val _userDevice: String?,
    @JsonProperty("userSession") private val _userSession: String?
) {
    // Derived values, computed on first access
    private val userIdLazy = lazy { _user.getLastFragment() }
    /**
     * toInt throws NumberFormatException on the first read of sportId if the fragment is not a
     * whole number.
     */
    private val sportIdLazy = lazy { _sport.getLastFragment().toInt() }
    /**
     * A null connector string gives a null id through the safe call, but a fragment that is not a
     * number still throws on toInt.
     */
    private val connectorIdLazy = lazy { _connector.getLastFragmentUnsafe()?.toInt() }
    private val userDeviceLazy = lazy { _userDevice.getLastFragmentUnsafe() }
    private val userSessionLazy = lazy { _userSession.getLastFragmentUnsafe() }
    /**
     * A location exists only when both coordinates are present, and elevation may stay null. For
     * example, a latitude with a null longitude gives a null location.
     */
    private val locationLazy = lazy { if (latitude != null && longitude != null) StdLocation(latitude, longitude, elevation) else null }
    private val nameLazy = lazy { _name ?: "" }

    /**
     * These are body properties, so the data class equals, hashCode, copy and toString ignore all
     * derived values.
     */
    val userId: String by userIdLazy
    val sportId: Int by sportIdLazy
    val connectorId: Int? by connectorIdLazy
    val userDevice: String? by userDeviceLazy
    val userSession: String? by userSessionLazy
    val location: StdLocation? by locationLazy
    val name: String by nameLazy
}
