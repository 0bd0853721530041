package com.torrodex.coach.domain.entities.activity

import com.torrodex.coach.domain.Metric

/**
 * The secondary metrics of the activity dashboard, in slot order, and where they come from.
 */
data class DashboardMetricsWrapper(
        val isAuto: Boolean,
        val requiresHr: Boolean,
        val metrics: List<Metric>
)
