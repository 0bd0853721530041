/*
 * Models the latest-statistics panel as either content or a placeholder. Content enables the
 * feature only when its data is non-empty. Placeholders always disable it and carry a numeric
 * state.
 */
package com.torrodex.coach.presentation.main.report.followup

import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData

sealed class LatestStatisticsState(val featureEnabled: Boolean, val guestMode: Boolean = false) {

    class Content(val data: StatisticsData, guestMode: Boolean = false) : LatestStatisticsState(!data.isEmpty, guestMode)

    // state: 0 = loading, 1 = no statistics, 2 = error
    sealed class Placeholder(val state: Int, guestMode: Boolean = false) : LatestStatisticsState(false, guestMode) {
        object Loading : Placeholder(0)
        object Error : Placeholder(2)
        class NoStatistics(guestMode: Boolean) : Placeholder(1, guestMode)
    }

}
