/*
 * Groups one year's statistics with its activity years, sports and tags.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.stats

import com.torrodex.coach.sportstrackingdata.entities.user.StdTag

data class StdYearStats(
    val year: Int,
    val yearStats: Map<Int, StdStatisticsBySport>,
    val activitiesYears: List<Int>,
    val sports: StdSportsPractice,
    val tags: List<StdTag>
)
