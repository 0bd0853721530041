/*
 * Maps a firmware record that Jackson deserializes, keeping the model reference private and
 * exposing its numeric id as modelId. That id is parsed from the reference's last fragment on
 * first read and then cached.
 */
package com.torrodex.coach.sportstrackingdata.entities.device

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * The lazy cache is not a constructor property, so the generated equals, hashCode and copy ignore
 * it.
 */
data class StdFirmware(
        @field:JsonProperty("id") @param:JsonProperty("id") val id: Int,
        @field:JsonProperty("version") @param:JsonProperty("version") val version: String,
        @field:JsonProperty("revisionDate") @param:JsonProperty("revisionDate") val revisionDate: DateTime,
        @field:JsonProperty("isLastFirmware") @param:JsonProperty("isLastFirmware") val isLastFirmware: Boolean,
        @field:JsonProperty("active") @param:JsonProperty("active") val active: Boolean,
        @field:JsonProperty("createdAt") @param:JsonProperty("createdAt") val createdAt: DateTime,
        @field:JsonProperty("updatedAt") @param:JsonProperty("updatedAt") val updatedAt: DateTime,
        @field:JsonProperty("model") @param:JsonProperty("model") private val _model: String
) {

    // The model id is the last fragment of the model reference
    private val lazyModelId by lazy { _model.getLastFragment().toInt() }
    /**
     * Example: a last fragment of "42" gives 42, while a non-numeric fragment makes each read
     * throw.
     */
    val modelId get() = lazyModelId
}
