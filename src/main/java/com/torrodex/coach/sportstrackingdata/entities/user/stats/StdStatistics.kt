/*
 * Jackson data-transfer types for a user's statistics, read from and written to JSON under the
 * listed property names.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.stats

import com.torrodex.coach.sportstrackingdata.entities.user.StdTag
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so a JSON key that is absent leaves that property null rather than
 * failing.
 */
data class StdStatistics( @JsonProperty("stats") @field:JsonProperty("stats") val stats: StatsWrapper?,
                          @JsonProperty("activitiesYears") @field:JsonProperty("activitiesYears") val activitiesYears: Map<Int, Int>?,
                          @JsonProperty("sports") @field:JsonProperty("sports") val sports: Map<Int, Int>?,
                          @JsonProperty("tags") @field:JsonProperty("tags") val tags: Map<Int, StdTag>?)
