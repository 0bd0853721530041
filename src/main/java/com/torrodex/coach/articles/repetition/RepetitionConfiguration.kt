/*
 * Immutable snapshot of a repetition block: its metric plus count and rest picker settings.
 */
package com.torrodex.coach.articles.repetition

import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.domain.Metric

data class RepetitionConfiguration(val metric: Metric, val repetitions: SpinnerConfiguration, val rest: SpinnerConfiguration)
