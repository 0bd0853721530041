/*
 * Holds what a coaching target-zone dashboard tile shows: an icon resource, a range value and a
 * thumb flag.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target

import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem

data class TargetZoneDashboardConfiguration(
        val iconRes: Int,
        val range: DashboardValueItem,
        val thumbVisible: Boolean
) {
    companion object {

        /**
         * Uses -1 as its icon and hides the thumb.
         */
        val empty = TargetZoneDashboardConfiguration(-1, DashboardValueItem.EMPTY, false)

    }
}
