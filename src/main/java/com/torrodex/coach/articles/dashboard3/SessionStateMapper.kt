/*
 * Stateless mapper that passes a pair of dashboard model and activity status, unchanged, to
 * MetricFormatter.format and returns the formatted metric it produces.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.dashboard9.DashboardModel
import com.torrodex.coach.articles.metrics.FormattedMetric
import com.torrodex.coach.articles.metrics.MetricFormatter

// From DashboardMainPresenter
private object SessionStateMapper : (Pair<DashboardModel, DCActivityStatus>) -> FormattedMetric {
    override fun invoke(it: Pair<DashboardModel, DCActivityStatus>): FormattedMetric = MetricFormatter.format(it)
}
