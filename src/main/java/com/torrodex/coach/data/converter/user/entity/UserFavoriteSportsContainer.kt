/*
 * Jackson maps a JSON object with an update timestamp, a sports total and a sports list onto this
 * immutable value.
 */
package com.torrodex.coach.data.converter.user.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class UserFavoriteSportsContainer(
        @JsonProperty("updated_timestamp") val updatedTimeMillis: Long,
        @JsonProperty("total_sports") val total: Int,
        @JsonProperty("sports") val sports: List<UserFavoriteSport>)
