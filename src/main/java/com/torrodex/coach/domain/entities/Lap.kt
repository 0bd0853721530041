package com.torrodex.coach.domain.entities

import com.torrodex.coach.domain.utils.Pair

/**
 * One lap of an activity: its number (from 1), duration (s), distance (m), average heart rate,
 * average speed, and the activity durations at which it starts and ends.
 */
data class Lap(
    val order: Int,
    val duration: Int,
    val distance: Int,
    val heartRate: Int,
    val speed: Float,
    val durationRange: Pair<Int, Int>
)
