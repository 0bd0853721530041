package com.torrodex.coach.sportstrackingdata.entities.user.hook

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Standard HTTP Hook
 *
 * @property [id] the hook id
 * @property [url] the URL called when hook is triggered
 * @property [events] list of events listened by [url]
 * @property [createdAt] creation date of the hook
 * @property [updatedAt] last update date of the hook
 * @property [userId] associated user id, extracted from [_user]
 */
data class StdWebHook(
        @JsonProperty("id")
        val id: String,

        @JsonProperty("url")
        val url: String,

        @JsonProperty("events")
        val events: List<StdWebHookEvent>,

        @JsonProperty("createdAt")
        val createdAt: DateTime,

        @JsonProperty("updatedAt")
        val updatedAt: DateTime?,

        @JsonProperty("user")
        private val _user: String
) {
    /**
     * Computed on first read rather than at deserialization, so a malformed [_user] only fails
     * when [userId] is accessed. The JSON "user" field is never exposed as is.
     */
    val userId: String by lazy { _user.getLastFragment() }
}
