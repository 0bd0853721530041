package com.torrodex.coach.articles.repetition

import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.articles.metrics.MetricType

/**
 * Repetitions use the 0..10 range; rest uses the metric's range.
 */
data class RepetitionConfiguration(val metric: MetricType, val repetitions: SpinnerConfiguration, val rest: SpinnerConfiguration)
