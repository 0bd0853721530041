package com.torrodex.coach.sportstrackingdata.entities.user.hook

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Standard WebHook Post Data
 *
 * @property [url] The URL to call.
 * @property [events] Events to be called at URL.
 * @property [userId] Hook's owner
 */
data class StdWebHookPost(
        @JsonProperty("url")
        val url: String? = null,

        @JsonProperty("events")
        val events: List<StdWebHookEvent>? = null,

        @JsonProperty("user")
        val userId: String? = null
) {
    /**
     * Serializes "user" as the formatted value of [userId] instead of the raw id. A getter always
     * produces a String, even when [userId] is null.
     */
    @JsonGetter("user")
    private fun getUser(): String? = ReferentialFormatter.formatUser(this.userId)
}
