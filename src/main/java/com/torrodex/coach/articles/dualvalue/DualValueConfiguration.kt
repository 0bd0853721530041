package com.torrodex.coach.articles.dualvalue

import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.articles.metrics.MetricType

/**
 * One metric shared by both pickers, plus one spinner setup for each picker.
 */
data class DualValueConfiguration(
    val metric: MetricType,
    val leading: SpinnerConfiguration,
    val trailing: SpinnerConfiguration,
)
