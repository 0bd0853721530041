/*
 * Normalizes all-time statistics read from JSON: each nullable field is replaced by an empty value
 * on first access, and derived views such as sorted tags and sessionsBySport are built lazily from
 * those.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.stats

import com.torrodex.coach.sportstrackingdata.entities.user.StdTag
import com.fasterxml.jackson.annotation.JsonProperty

data class StdAllTimeStatistics(
    @param:JsonProperty("activitiesYears") @field:JsonProperty("activitiesYears")
    private val _activitiesYears: Map<Int, Int>?,
    @param:JsonProperty("tags") @field:JsonProperty("tags")
    private val _tags: Map<Int, StdTag>?,
    @param:JsonProperty("sports") @field:JsonProperty("sports")
    private val _sports: Map<Int, Int>?,
    @param:JsonProperty("stats") @field:JsonProperty("stats")
    private val _allTimeStats: StatsWrapper?
) {

    /**
     * sessionsBySport wraps this map, so for example {1:3, 2:5} yields practiced sport ids [2, 1].
     */
    val sports by lazy { _sports ?: emptyMap() }

    val allTimeStats by lazy { _allTimeStats ?: StatsWrapper() }

    /** Activities years unwrapped from the map values */
    val activitiesYears by lazy { _activitiesYears?.values?.toList() ?: listOf() }

    /**
     * Map keys are dropped, and tags are ordered by count, highest first.
     */
    val tags by lazy { _tags?.values?.sortedByDescending { it.count } ?: emptyList() }

    /** Sessions per sport */
    val sessionsBySport by lazy { StdSportsPractice(sports) }
}
