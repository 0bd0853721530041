/*
 * Read model of a coaching session as Jackson maps it from a response. The user and program arrive
 * as reference paths in private fields, and public lazy properties expose only the last fragment
 * of each as an id.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.coaching

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.getLastFragmentUnsafe
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * id, dcmModelId, createdAt and _user are declared non-null, unlike the other fields.
 */
data class StdSession(
    @JsonProperty("id") val id: String,
    @JsonProperty("modelId") val dcmModelId: String,
    @JsonProperty("createdAt") val createdAt: DateTime,
    @JsonProperty("updatedAt") val updatedAt: DateTime?,
    @JsonProperty("type") val type: StdUserSessionType?,
    @JsonProperty("position") val position: Int?,
    @JsonProperty("user") private val _user: String,
    @JsonProperty("userProgram") private val _userProgram: String?
) {
    // Ids are taken from the last fragment of the reference paths
    val userId: String? by lazy { _user.getLastFragment() }
    /**
     * _userProgram may be null, so this calls getLastFragmentUnsafe on the nullable value; each
     * lazy value is computed once, on first access.
     */
    val stdProgramId: String? by lazy { _userProgram.getLastFragmentUnsafe() }
}
