/*
 * Describes what the follow-up statistics area shows. A Placeholder (loading, no statistics or
 * error) always reports featureEnabled false, and Content, which carries statistics and filter
 * data, reports true. Only NoStatistics and Content let callers set guestMode, and Loading and
 * Error keep false.
 */
package com.torrodex.coach.presentation.main.report.followup.controller

import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsFilterData

sealed class FollowUpStatisticsState(
    val featureEnabled : Boolean,
    val guestMode: Boolean = false
){
    // state: 0 = loading, 1 = no statistics, 2 = error
    sealed class Placeholder(
        val state : Int,
        guestMode: Boolean = false
    ) : FollowUpStatisticsState(false, guestMode) {
        object Loading : Placeholder(0)
        class NoStatistics(guestMode: Boolean) : Placeholder(1, guestMode)
        object Error : Placeholder(2)
    }

    class Content(
        val statisticsData : StatisticsData,
        val filterData : StatisticsFilterData,
        guestMode: Boolean = false
    ) : FollowUpStatisticsState(true, guestMode)
}
