/*
 * Pairs an activity snapshot, read from the JSON key "0", with an integer extract.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities

import com.fasterxml.jackson.annotation.JsonProperty

data class StdSimilarActivity(
    @JsonProperty("0") val activitySnapshot: StdActivitySnapshot,
    @JsonProperty("extract") val extract: Int
)
