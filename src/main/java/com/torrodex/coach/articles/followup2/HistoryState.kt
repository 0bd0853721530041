/*
 * Screen states for the history view. The three Status2 objects carry a numeric state (0, 1, 2)
 * and always report the feature as disabled; only Ready sets guest mode. Loaded is the only state
 * with the feature enabled, and it carries statistics and filter data.
 */
package com.torrodex.coach.articles.followup2

import com.torrodex.coach.articles.statistics5.StatisticsData
import com.torrodex.coach.articles.statistics5.StatisticsFilterData

sealed class HistoryState(val isFeatureEnabled: Boolean, val isGuestMode: Boolean) {

    sealed class Status2(
        internal val state: Int,
        isGuestMode: Boolean = false,
    ) : HistoryState(isFeatureEnabled = false, isGuestMode = isGuestMode) {
        object Idle : Status2(state = 0)
        class Ready(isGuestMode: Boolean) : Status2(state = 1, isGuestMode = isGuestMode)
        object Error : Status2(state = 2)
    }

    class Loaded(
        val statisticsData: StatisticsData,
        val filterData: StatisticsFilterData,
        isGuestMode: Boolean = false,
    ) : HistoryState(isFeatureEnabled = true, isGuestMode = isGuestMode)
}
