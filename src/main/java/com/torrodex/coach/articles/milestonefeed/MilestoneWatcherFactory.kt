/*
 * Picks a watcher implementation from the metric. DISTANCE and DURATION both get the domain
 * MilestoneWatcher, fed by measureProvider's stream for that metric. Any other metric throws
 * UnsupportedOperationException naming the metric. This means callers such as MilestoneFeed.start
 * fail at once for other value types.
 */
package com.torrodex.coach.articles.milestonefeed

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

class MilestoneWatcherFactory(
    private val measureProvider: MeasureProvider, private val schedulers: SchedulersWrapper
) {
    fun createWatcher(
        metric: Metric, milestone: Int, percentage: Double
    ): MilestoneWatcher = when (metric) {
        Metric.DISTANCE, Metric.DURATION -> com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneWatcher(
            measureProvider.observeValue(metric), metric, milestone, percentage, schedulers
        )
        else ->
            throw UnsupportedOperationException("The app doesn't support milestones of %s type".format(metric))
    }
}
