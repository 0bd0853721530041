/*
 * A point of interest as Jackson reads it. Category and user arrive as referential strings, and
 * only their last fragments are exposed. Each is worked out once, on first read.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.poi

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.getLastFragmentUnsafe
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A point of interest the user placed: its category, title, description and position.
 */
data class StdPointOfInterest(
    @JsonProperty("id")
    val id: String,

    @JsonProperty("category")
    private val _category: String?,

    @JsonProperty("title")
    val title: String?,

    @JsonProperty("description")
    val description: String?,

    @JsonProperty("latitude")
    val latitude: Double?,

    @JsonProperty("longitude")
    val longitude: Double?,

    @JsonProperty("user")
    private val _user: String
) {
    /**
     * If the fragment lookup gives null, or its last fragment is not an integer, categoryId is
     * null.
     */
    val categoryId: Int? by lazy { _category.getLastFragmentUnsafe()?.toIntOrNull() }

    /**
     * equals and hashCode of this data class compare the raw _user and _category strings, not
     * these derived values.
     */
    val userId: String by lazy { _user.getLastFragment() }
}
