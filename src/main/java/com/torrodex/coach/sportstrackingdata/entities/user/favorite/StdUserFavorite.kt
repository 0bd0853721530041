package com.torrodex.coach.sportstrackingdata.entities.user.favorite

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * Represent a user favorite
 */
data class StdUserFavorite(

    /** id of that user favorite */
    @JsonProperty("id")
    val id: String,

    /** type of that user favorite */
    @JsonProperty("type")
    val type: StdUserFavoriteType,

    /** provider of that user favorite if any */
    @JsonProperty("provider")
    val provider: StdProviderType?,

    /** value of that user favorite */
    @JsonProperty("value")
    val value: String,

    /** creation date of that user favorite */
    @JsonProperty("createdAt")
    val creationDate: DateTime,

    /** last update date of that user favorite */
    @JsonProperty("updatedAt")
    val updateDate: DateTime,

    /** user ref */
    @JsonProperty("user")
    private val _userId: String
)
{
    /**
     * user id as a Int
     */
    val userId: Int by lazy { _userId.getLastFragment().toInt() }
}
