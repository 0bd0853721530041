/*
 * Holds one sports activity bound from JSON by Jackson, one key per constructor parameter. Private
 * user, sport, connector, device and session references are exposed as ids through lazy
 * properties, each computed on first read and then cached. Nullable coordinates become one
 * location, and datastream keys become longs the same way.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.getLastFragmentUnsafe
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Only constructor parameters enter the generated equals, hashCode and copy, so the lazy
 * properties below never affect equality.
 */
data class StdActivity(
        @JsonProperty("id") val id: String,
        @JsonProperty("startdate") val startDate: DateTime,
        @JsonProperty("duration") val duration: Long,
        @JsonProperty("latitude") val latitude: Double?,
        @JsonProperty("longitude") val longitude: Double?,
        @JsonProperty("elevation") val elevation: Double?,
        @JsonProperty("manual") val manual: Boolean,
        @JsonProperty("comment") val comment: String?,
        @JsonProperty("correctedElevation") val correctedElevation: Boolean,
        @JsonProperty("images") val images: List<String> = emptyList(),
        @JsonProperty("thumbnail") val thumbnail: String?,
        @JsonProperty("trackFlag") val trackFlag: Boolean,
        @JsonProperty("datastreamFlag") val datastreamFlag: Boolean,
        @JsonProperty("dataSummaries") val summary: Map<Short, Double>,
        @JsonProperty("availableDatatypes") val availableMetrics: List<Short> = emptyList(),
        @JsonProperty("locations") val locations: Map<Long, StdLocation>?,
        @JsonProperty("tags") val tags: List<String> = emptyList(),
        @JsonProperty("createdAt") val creationDate: DateTime,
        @JsonProperty("updatedAt") val updateDate: DateTime,
        @JsonProperty("equipments") val equipments: List<StdUserEquipment>?,
        @JsonProperty("datastream") private val _datastream: Map<Double, Map<Short, Double>>?,

        @JsonProperty("name") private val _name: String?,

        @JsonProperty("user") private val _user: String,
        @JsonProperty("sport") private val _sport: String,
        @JsonProperty("connector") private val _connector: String?,
        @JsonProperty("userDevice") private val _userDevice: String?,
        @JsonProperty("userSession") private val _userSession: String?) {

    val userId: String by lazy { _user.getLastFragment() }
    // toInt throws NumberFormatException on first read if the fragment is not an integer; a lazy
    // that throws is retried on the next read.
    val sportId: Int by lazy { _sport.getLastFragment().toInt() }
    // The Unsafe variant takes a nullable receiver and ?. guards its result, so a missing
    // connector yields null.
    val connectorId: Int? by lazy { _connector.getLastFragmentUnsafe()?.toInt() }
    val userDeviceId: String? by lazy { _userDevice.getLastFragmentUnsafe() }
    val userSessionId: String? by lazy { _userSession.getLastFragmentUnsafe() }
    // Both coordinates are required, while elevation passes through even when null; latitude 48.1
    // with longitude null gives no location.
    val location: StdLocation? by lazy {
        if (latitude != null && longitude != null) {
            StdLocation(latitude, longitude, elevation)
        } else null
    }
    val name: String by lazy { _name ?: "" }

    // Datastream keys arrive as doubles and are exposed as longs
    val datastream: Map<Long, Map<Short, Double>>? by lazy {
        // toLong truncates toward zero, so keys 12.2 and 12.7 both become 12 and associate keeps
        // the later entry.
        _datastream?.entries?.associate { it.key.toLong() to it.value }
    }
}
