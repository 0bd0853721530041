package com.torrodex.coach.sportstrackingdata.entities.user.poi

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body that creates or updates a point of interest; the category and the user are sent in referential format.
 */
data class StdPointOfInterestPost(
    @JsonProperty("user")
    val userId: String? = null,

    @JsonProperty("category")
    val categoryId: Int? = null,

    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("description")
    val description: String? = null,

    @JsonProperty("latitude")
    val latitude: Double? = null,

    @JsonProperty("longitude")
    val longitude: Double? = null
) {
    @JsonGetter("user")
    private fun getFormattedUserId(): String? = ReferentialFormatter.formatUser(userId)

    @JsonGetter("category")
    private fun getFormattedCategory(): String? = ReferentialFormatter.formatPointOfInterestCategory(categoryId)
}
