/*
 * Holds one storage key record read from JSON, with Jackson binding each constructor property to
 * its annotated field name.
 */
package com.torrodex.coach.sportstrackingdata.entities.reference

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdStorageKey(
    @JsonProperty("id") val id: Int,
    @JsonProperty("slug") val slug: String,
    @JsonProperty("active") val active: Boolean,
    @JsonProperty("createdAt") val createdAt: DateTime,
    @JsonProperty("updatedAt") val updatedAt: DateTime?,
    @JsonProperty("comment") val comment: String?
)
