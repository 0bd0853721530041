/*
 * Holds one favourite sport entry, serialized as an object with a sport_id key.
 */
package com.torrodex.coach.data.converter.user.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class UserFavoriteSport(@JsonProperty("sport_id") val sportId: Int)
