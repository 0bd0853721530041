package com.torrodex.coach.presentation.model.heart_rate_graph

import com.torrodex.coach.presentation.common.HeartRateZone

/**
 * A tapped slice of the heart rate graph: its zone, its share of the activity in percent and the
 * activity's total duration in seconds.
 */
data class HeartRateGraphWrapper(val zone: HeartRateZone, val percent: Int, val totalDuration: Long)
