package com.torrodex.coach.sportstrackingdata.entities.user.measure

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Standard Recent Measures Data
 *
 * @property [items] list of Measure
 */
data class StdRecentMeasures(
        @JsonProperty("hydra:member")
        val items: List<StdRecentMeasure>
)
