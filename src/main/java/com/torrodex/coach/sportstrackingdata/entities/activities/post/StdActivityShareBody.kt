/*
 * JSON body linking a user to an activity, where both ids are sent through ReferentialFormatter
 * rather than as raw values.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

data class StdActivityShareBody(
        @JsonProperty("user")
        val userId: String,
        @JsonProperty("activity")
        val activityId: String) {

    /**
     * Supplies the value written under the "activity" key, formatted from activityId.
     */
    @JsonGetter("activity")
    private fun getFormattedActivityId(): String? {
        return ReferentialFormatter.formatActivityId(activityId)
    }

    /**
     * Supplies the value written under the "user" key, formatted from userId.
     */
    @JsonGetter("user")
    private fun getFormattedUserId(): String? {
        return ReferentialFormatter.formatUser(userId)
    }
}
