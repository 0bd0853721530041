package com.torrodex.coach.presentation.dashboard.tabs.metrics

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The metrics tab: the user's four metrics and their live values.
 */
interface MetricsView : BaseView {

    fun showMetrics(metrics: List<Metric>)

    fun showSpecialHrTitle(title: CharSequence?)

    fun showSpecialDurationTitle(title: CharSequence?)

    fun updateFirst(value: CharSequence)

    fun updateSecond(value: CharSequence)

    fun updateThird(value: CharSequence)

    fun updateFourth(value: CharSequence)
}
