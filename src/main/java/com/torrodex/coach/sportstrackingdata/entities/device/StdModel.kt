/*
 * Maps a device model record that Jackson deserializes, with translated names, feature flags and a
 * private brand reference. The brand's numeric id is exposed as brandId, parsed from the
 * reference's last fragment on first read and then cached.
 */
package com.torrodex.coach.sportstrackingdata.entities.device

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * updatedAt may be null while createdAt may not, so a record that lacks an update time still maps.
 */
data class StdModel(
        @field:JsonProperty("id") @param:JsonProperty("id") val id: Int,
        @field:JsonProperty("translatedNames") @param:JsonProperty("translatedNames") val translatedNames: Map<String, String>,
        @field:JsonProperty("hasNotificationChallenge") @param:JsonProperty("hasNotificationChallenge") val hasNotificationChallenge: Boolean,
        @field:JsonProperty("hasNotificationRoute") @param:JsonProperty("hasNotificationRoute") val hasNotificationRoute: Boolean,
        @field:JsonProperty("hasNotificationPoi") @param:JsonProperty("hasNotificationPoi") val hasNotificationPoi: Boolean,
        @field:JsonProperty("hasCoaching") @param:JsonProperty("hasCoaching") val hasCoaching: Boolean,
        @field:JsonProperty("usedForGlobalChallenge") @param:JsonProperty("usedForGlobalChallenge") val usedForGlobalChallenge: Boolean,
        @field:JsonProperty("active") @param:JsonProperty("active") val active: Boolean,
        @field:JsonProperty("createdAt") @param:JsonProperty("createdAt") val createdAt: DateTime,
        @field:JsonProperty("updatedAt") @param:JsonProperty("updatedAt") val updatedAt: DateTime?,
        @field:JsonProperty("brand") @param:JsonProperty("brand") private val _brand: String
) {

    // The brand id is the last fragment of the brand reference
    private val lazyBrandId by lazy { _brand.getLastFragment().toInt() }
    /**
     * Example: a last fragment of "7" gives brandId 7, while a non-integer fragment throws on
     * every read, since lazy caches only a successful result.
     */
    val brandId get() = lazyBrandId
}
