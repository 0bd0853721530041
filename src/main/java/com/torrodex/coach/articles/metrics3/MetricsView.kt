/*
 * Contract that MetricsViewModel drives and MetricsFragment implements: one call replaces the
 * metric list, and the others set two nullable titles and four text slots.
 */
package com.torrodex.coach.articles.metrics3

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ScreenView

interface MetricsView : ScreenView {

    fun showMetrics(metrics: List<Metric>)

    fun showSpecialHrTitle(value: CharSequence?)

    fun showSpecialDurationTitle(value: CharSequence?)

    fun updateFirst(value: CharSequence)

    fun updateSecond(value: CharSequence)

    fun updateThird(value: CharSequence)

    fun updateFourth(value: CharSequence)

}
