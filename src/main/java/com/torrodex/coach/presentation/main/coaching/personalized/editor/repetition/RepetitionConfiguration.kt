/*
 * An immutable value that the presenter builds for each repetition record, holding the metric and
 * the spinner setups for the count and the rest.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.main.coaching.personalized.editor.SpinnerConfiguration

data class RepetitionConfiguration(
        val metric: Metric,
        val repetitions: SpinnerConfiguration,
        val rest: SpinnerConfiguration)
