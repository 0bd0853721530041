/*
 * Holds one coaching session as read from JSON, with Jackson property names and dates as Joda
 * DateTime values. The raw user and userProgram strings stay private. userId and stdProgramId are
 * derived from them on first read and then cached.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching.session

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.getLastFragmentUnsafe
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdSession(
    @JsonProperty("id")
    val id : String,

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

    @JsonProperty("createdAt")
    val createdAt : DateTime,

    @JsonProperty("updatedAt")
    val updatedAt : DateTime?,

    @JsonProperty("user")
    private val _user: String,

    @JsonProperty("userProgram")
    private val _userProgram: String?
){
    /**
     * Computed once on first access and then reused. Because it is declared in the body, it takes
     * no part in the data class equals, hashCode, toString or copy.
     */
    private val userIdLazy = lazy { _user.getLastFragment() }
    val userId by userIdLazy

    private val stdProgramIdLazy = lazy { _userProgram.getLastFragmentUnsafe() }
    val stdProgramId by stdProgramIdLazy
}
