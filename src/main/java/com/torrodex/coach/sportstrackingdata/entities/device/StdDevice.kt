/*
 * Device record read from JSON, where firmware, model and user arrive as reference strings kept in
 * private properties. Public ids are derived lazily from the last fragment given by
 * getLastFragment, computed on first read and then cached.
 */
package com.torrodex.coach.sportstrackingdata.entities.device

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdDevice(@JsonProperty("id") @field:JsonProperty("id") val id: String,
                     @JsonProperty("serial") @field:JsonProperty("serial") val serialNumber: String,
                     @JsonProperty("createdAt") @field:JsonProperty("createdAt") val createdAt: DateTime,
                     @JsonProperty("updatedAt") @field:JsonProperty("updatedAt") val updatedAt: DateTime,
                     @JsonProperty("lastConnectedAt") @field:JsonProperty("lastConnectedAt") val lastConnectedAt: DateTime?,
                     @JsonProperty("firmware") @field:JsonProperty("firmware") private val _firmware: String,
                     @JsonProperty("model") @field:JsonProperty("model") private val _model: String,
                     @JsonProperty("user") @field:JsonProperty("user") private val _user: String
) {
    // =============================================================================================
    // Ids parsed from the references
    // =============================================================================================
    private val firmwareIdLazy = lazy { _firmware.getLastFragment().toInt() }
    /**
     * As with firmware, toInt throws NumberFormatException when the fragment is not an integer,
     * and this surfaces on the first read of modelId, not while parsing.
     */
    private val modelIdLazy = lazy { _model.getLastFragment().toInt() }
    /**
     * The user id stays as text, so no numeric conversion can fail here.
     */
    private val userIdLazy = lazy { _user.getLastFragment() }
    val firmwareId by firmwareIdLazy
    val modelId by modelIdLazy
    val userId by userIdLazy
}
