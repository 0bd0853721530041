package com.torrodex.coach.domain.entities.statistics

/**
 * The lap lengths offered to split an activity, and the one selected first.
 */
data class LapThresholds(val thresholds: List<Int>, val defaultThreshold: Int?)
