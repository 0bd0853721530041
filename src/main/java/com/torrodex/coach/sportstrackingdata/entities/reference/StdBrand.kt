package com.torrodex.coach.sportstrackingdata.entities.reference

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime
import java.util.Locale

/**
 * @constructor Creates an object of this class
 *
 * @property id              ID of the given Brand
 * @property active          Whether the Brand is active
 * @property createdAt       Creation date
 * @property updatedAt       Last update date
 * @property translatedNames Multi-lingual names
 */
data class StdBrand(
    @param:JsonProperty("id") @field:JsonProperty("id") val id: Int,
    @param:JsonProperty("active") @field:JsonProperty("active") val active: Boolean,
    @param:JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime,
    @param:JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime?,
    @param:JsonProperty("translatedNames") @field:JsonProperty("translatedNames") val translatedNames: Map<Locale, String> = emptyMap()
)
