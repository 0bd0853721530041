/*
 * Bundles the metric with the picker setups for action, rest and repetitions, which together
 * describe what the exercise editor screen shows.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.main.coaching.personalized.editor.SpinnerConfiguration

data class ExerciseConfiguration(
    val metric : Metric,
    val action: SpinnerConfiguration,
    val rest: SpinnerConfiguration,
    val repetitions: SpinnerConfiguration
)
