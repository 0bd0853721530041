/*
 * Holds the single string id read from JSON by Jackson.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities

import com.fasterxml.jackson.annotation.JsonProperty

data class StdActivityShareInner(
    @JsonProperty("id") val id: String
)
