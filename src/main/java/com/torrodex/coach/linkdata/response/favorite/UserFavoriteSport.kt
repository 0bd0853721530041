/*
 * Jackson-mapped entry holding the identifier of one favourite sport, read from the "sport_id"
 * key.
 */
package com.torrodex.coach.linkdata.response.favorite

import com.fasterxml.jackson.annotation.JsonProperty

data class UserFavoriteSport(
    @JsonProperty("sport_id")
    val sportId: Int
)
