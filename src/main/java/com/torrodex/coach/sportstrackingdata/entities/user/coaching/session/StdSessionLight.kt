/*
 * Holds a lighter session record with no createdAt or updatedAt, whose identifier comes from the
 * JSON "@id" field rather than "id". Both userId and id are computed from the private raw strings
 * on first access and cached.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching.session

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdSessionLight(
    @JsonProperty("modelId")
    val dcmModelId: String,

    @JsonProperty("position")
    val position : Int?,

    @JsonProperty("type")
    val type : StdUserSessionType?,

    @JsonProperty("provider")
    val provider : StdProviderType?,

    @JsonProperty("status")
    val status : StdCoachingStatus,

    @JsonProperty("completeDate")
    val completeDate : DateTime?,

    @JsonProperty("scheduledDate")
    val scheduledDate : DateTime?,

    @JsonProperty("user")
    private val _user : String,

    @JsonProperty("@id")
    private val _id : String
){
    private val userIdLazy =  lazy { _user.getLastFragment() }
    val userId by userIdLazy

    private val idLazy =  lazy { _id.getLastFragment() }
    val id by idLazy

}
