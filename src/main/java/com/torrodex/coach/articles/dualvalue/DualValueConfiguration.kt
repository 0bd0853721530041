/*
 * Carries a chosen metric together with the settings for its leading and trailing spinner pickers.
 */
package com.torrodex.coach.articles.dualvalue

import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.domain.Metric

data class DualValueConfiguration(
    val metric: Metric,
    val leading: SpinnerConfiguration,
    val trailing: SpinnerConfiguration,
)
