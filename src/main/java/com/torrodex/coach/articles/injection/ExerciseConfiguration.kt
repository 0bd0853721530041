/*
 * Holds one exercise's chosen metric plus the picker setups for action, rest and repetitions.
 */
package com.torrodex.coach.articles.injection

import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.domain.Metric

data class ExerciseConfiguration(
    val metric: Metric,
    val action: SpinnerConfiguration,
    val rest: SpinnerConfiguration,
    val repetitions: SpinnerConfiguration
)
