/*
 * JSON body for updating an activity's comment; Include.ALWAYS makes Jackson write a null comment
 * as an explicit null.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.ALWAYS)
data class StdActivityCommentUpdateBody(
        @JsonProperty("activityId")
        val activityId: String,
        @JsonProperty("comment")
        val comment: String? = null
)
