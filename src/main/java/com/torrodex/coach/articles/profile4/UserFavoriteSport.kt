/*
 * Wraps one favorite sport's id, which is read from the JSON key sport_id.
 */
package com.torrodex.coach.articles.profile4

import com.fasterxml.jackson.annotation.JsonProperty

data class UserFavoriteSport(

    @JsonProperty("sport_id")
    val sportId: Int

)
