package com.torrodex.coach.articles.duration

import com.torrodex.coach.articles.sport.SummaryMetric

/**
 * Pairs a metric with its main-set flag, which defaults to false.
 */
data class DynamicFieldWrapper(
        val sportField: SummaryMetric,
        val inMainSet: Boolean = false
)
