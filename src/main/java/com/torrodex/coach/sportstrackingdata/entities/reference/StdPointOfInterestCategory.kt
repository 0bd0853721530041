package com.torrodex.coach.sportstrackingdata.entities.reference

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime
import java.util.Locale

/**
 * @constructor Creates an object of this class
 *
 * @property id              ID of the given Point of Interest Category
 * @property active          Whether the Point of Interest Category is active
 * @property createdAt       Creation date
 * @property updatedAt       Last update date
 * @property translatedNames Multi-lingual names
 */
data class StdPointOfInterestCategory(
    @param:JsonProperty("id") @field:JsonProperty("id") val id: Int,
    @param:JsonProperty("active") @field:JsonProperty("active") val active: Boolean,
    @param:JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime,
    @param:JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime,
    @param:JsonProperty("translatedNames") @field:JsonProperty("translatedNames") val translatedNames: Map<Locale, String>
)
