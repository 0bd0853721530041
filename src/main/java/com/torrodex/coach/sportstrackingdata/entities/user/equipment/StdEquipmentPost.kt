/*
 * Outgoing equipment payload in which every field is optional and defaults to null. For the
 * category, sportsAutoAssigned and user keys, the private @JsonGetter methods supply the
 * serialized values: the category's rawValue and references built by ReferentialFormatter.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.equipment

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

data class StdEquipmentPost(
        @JsonProperty("category")
        val category: StdEquipmentCategory? = null,
        @JsonProperty("name")
        val name: String? = null,
        @JsonProperty("brand")
        val brand: String? = null,
        @JsonProperty("user")
        val userId: String? = null,
        @JsonProperty("sportsAutoAssigned")
        val sportsAutoAssigned: List<Int>? = null) {

    @JsonGetter("category")
    private fun getRawCategory(): String? = category?.rawValue

    @JsonGetter("sportsAutoAssigned")
    private fun getFormattedSportsAutoAssigned(): List<String>? =
            sportsAutoAssigned?.mapNotNull { ReferentialFormatter.formatSport(it) }

    @JsonGetter("user")
    private fun getFormattedUserId(): String? = ReferentialFormatter.formatUser(userId)

}
