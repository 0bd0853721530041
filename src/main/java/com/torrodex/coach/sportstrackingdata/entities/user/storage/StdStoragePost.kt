/*
 * A request body that Jackson writes with the storage key and user id passed through
 * ReferentialFormatter.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.storage

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter defaults to null, so a body can be built with any subset of fields.
 */
data class StdStoragePost constructor(@JsonProperty("user") @field:JsonProperty("user") val userId: String? = null, @JsonProperty("value") @field:JsonProperty("value") val content: String? = null, @JsonProperty("storageKey") @field:JsonProperty("storageKey") val key: StorageKey? = null) {


    /**
     * Jackson uses this getter to write storageKey, so the JSON holds the formatted string, not
     * the raw key.
     */
    @JsonGetter("storageKey") private fun getFormattedStorageKey(): String? {
        return ReferentialFormatter.formatStorageKey(key)
    }

    /**
     * Jackson uses this getter to write user, so the JSON holds the formatted user value.
     */
    @JsonGetter("user") private fun getFormattedUserId(): String? {
        return ReferentialFormatter.formatUser(userId)
    }

}
