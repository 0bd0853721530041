/*
 * Holds a bare user id; when serialized, the private @JsonGetter supplies the "user" property
 * through ReferentialFormatter.formatUser rather than the raw id.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.share

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

data class StdShareUserPost(@param:JsonProperty("user") @field:JsonProperty("user") val userId: String) {

    @JsonGetter("user")
    private fun formattedUser() = ReferentialFormatter.formatUser(userId)
}
