/*
 * List item holding a metric and its value (null when unset), with flags for showing decimals and
 * for a mandatory entry.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import com.torrodex.coach.domain.Metric
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class ValueItem(
    val metric: Metric,
    val value: Double?,
    val showDecimal: Boolean,
    val mandatory: Boolean = false
) : ViewModel
