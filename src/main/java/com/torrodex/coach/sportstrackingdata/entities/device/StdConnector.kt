/*
 * Connector record mapped to and from JSON with Jackson, carrying Joda DateTime timestamps and a
 * map of translated names.
 */
package com.torrodex.coach.sportstrackingdata.entities.device

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Each property carries JsonProperty on both the constructor parameter and the field, so reading
 * and writing use the same key; only updatedAt is declared nullable.
 */
data class StdConnector(
    @param:JsonProperty("id") @field:JsonProperty("id") val id: Int,
    @param:JsonProperty("translatedNames") @field:JsonProperty("translatedNames") val translatedNames: Map<String, String>,
    @param:JsonProperty("version") @field:JsonProperty("version") val version: String,
    @param:JsonProperty("connector") @field:JsonProperty("connector") val connector: String,
    @param:JsonProperty("active") @field:JsonProperty("active") val active: Boolean,
    @param:JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime,
    @param:JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime?
)
