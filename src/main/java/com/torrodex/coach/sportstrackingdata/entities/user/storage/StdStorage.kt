/*
 * A stored value read from JSON, with a user id derived from its raw user property.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.storage

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdStorage(@JsonProperty("id") @field:JsonProperty("id") val id: Int, @JsonProperty("value") @field:JsonProperty("value") val value: String, @JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime, @JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime, @JsonProperty("storageKey") @field:JsonProperty("storageKey") val storageKey: StorageKey, @JsonProperty("user") @field:JsonProperty("user") private val _user: String)  {
    /**
     * Computed by getLastFragment on first read, then reused for later reads of this instance.
     */
    val userId: String by lazy { _user.getLastFragment() }
}
