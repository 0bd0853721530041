/*
 * Jackson-mapped wrapper that holds a list of favourite sports, its update time in milliseconds
 * and a reported total.
 */
package com.torrodex.coach.linkdata.response.favorite

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The total is read from its own key, so nothing here ties it to sports.size.
 */
data class UserFavoriteSportsContainer(
    @JsonProperty("updated_timestamp")
    val updatedTimeMillis: Long,
    @JsonProperty("total_sports")
    val total: Int,
    @JsonProperty("sports")
    val sports: List<UserFavoriteSport>
)
