/*
 * Pairs a share token with its nested activity and exposes that activity's id lazily as
 * activityId.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities

import com.fasterxml.jackson.annotation.JsonProperty

data class StdActivityShare(
        @JsonProperty("id") val token: String,
        @JsonProperty("activity") val _activity: StdActivityShareInner) {
    val activityId by lazy { _activity.id }
}
