/*
 * Holds what the target-zone dashboard shows: an icon resource, a formatted range and whether the
 * thumb is drawn.
 */
package com.torrodex.coach.articles.targetzone

import com.torrodex.coach.articles.metricformat.FormattedMetric

data class TargetZoneDashboardConfiguration(
    val iconRes: Int,
    val range: FormattedMetric,
    val thumbVisible: Boolean
) {
    companion object {
        /**
         * The default has icon -1, an empty range and a hidden thumb, and every access returns
         * this one shared instance.
         */
        private val DEFAULT = TargetZoneDashboardConfiguration(
            iconRes = -1,
            range = FormattedMetric.empty,
            thumbVisible = false
        )

        val default: TargetZoneDashboardConfiguration
            get() = DEFAULT
    }
}
