/*
 * Pairs a Metric with leading and trailing SpinnerConfiguration values; as a data class, its
 * equality and copy() cover all three fields.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.main.coaching.personalized.editor.SpinnerConfiguration

data class DualValueConfiguration(
    val metric: Metric,
    val leading: SpinnerConfiguration,
    val trailing: SpinnerConfiguration
)
