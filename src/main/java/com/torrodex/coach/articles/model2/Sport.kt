/*
 * Holds a sport bound from JSON as an ID with its label.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class Sport(
    @JsonProperty("ID") val id: Int,
    @JsonProperty("LABEL") val label: String
)
