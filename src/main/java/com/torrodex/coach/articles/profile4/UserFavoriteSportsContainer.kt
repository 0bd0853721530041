/*
 * Holds a list of favorite sports together with an update time and a count, each read from its own
 * JSON key.
 */
package com.torrodex.coach.articles.profile4

import com.fasterxml.jackson.annotation.JsonProperty

data class UserFavoriteSportsContainer(

    @JsonProperty("updated_timestamp")
    val updatedTimeMillis: Long,

    @JsonProperty("total_sports")
    val total: Int,

    @JsonProperty("sports")
    val sports: List<UserFavoriteSport>

) {

    /**
     * total is read from its own key and is never checked against sports.size.
     */
    override fun toString(): String {
        return "UserFavoriteSportsContainer(updatedTimeMillis=$updatedTimeMillis, " +
                "total=$total, sports=$sports)"
    }

}
