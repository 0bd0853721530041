/*
 * Pairs a Metric with a color resource id, compared by value.
 */
package com.torrodex.coach.presentation.model.curve

import com.torrodex.coach.domain.Metric

data class MetricColorWrapper(val metric: Metric,
                              val colorRes: Int)
