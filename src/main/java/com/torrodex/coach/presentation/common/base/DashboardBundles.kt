package com.torrodex.coach.presentation.common.base

import com.torrodex.coach.articles.glide.MetricPresentation
import com.torrodex.coach.domain.Metric

/**
 * How the dashboard shows [metric]: its icon, name, spoken name, unit and value format.
 */
fun getDashboardBundle(metric: Metric): MetricPresentation =
    MetricPresentation[metric, MetricPresentation.DisplayTarget.DASHBOARD]

@JvmName("dashboardBundleOf")
fun Metric.getDashboardBundle(): MetricPresentation = getDashboardBundle(this)

/** The dashboard presentation of this metric. */
val Metric.bundle: MetricPresentation get() = getDashboardBundle(this)
