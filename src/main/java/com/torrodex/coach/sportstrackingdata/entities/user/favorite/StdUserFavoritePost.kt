package com.torrodex.coach.sportstrackingdata.entities.user.favorite

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body used to create a user favorite
 */
data class StdUserFavoritePost(

    /** user id */
    @JsonProperty("user")
    val userId: String? = null,

    /** type */
    @JsonProperty("type")
    val type: StdUserFavoriteType? = null,

    /** provider type */
    @JsonProperty("provider")
    val provider: StdProviderType? = null,

    /** value */
    @JsonProperty("value")
    val value: String? = null
)
{
    /** user id as a Ref */
    @JsonGetter("user")
    private fun serializeUser() = ReferentialFormatter.formatUser(userId)

    /** type as a String */
    @JsonGetter("type")
    private fun serializeType() = type?.rawValue
}
