package com.torrodex.coach.domain.utils

import com.torrodex.coach.domain.entities.DCUser
import kotlin.math.roundToInt

/**
 * Heart-rate rules shared by the live dashboard, the activity report and the sources: a heart rate
 * is read as a share of the user's heart-rate reserve (from rest to max), and that share falls in
 * one of five zones.
 */
object DCMeasureUtils {

    /**
     * Lower bounds, in percent of the reserve, of zones 2 to 5; below the first one is zone 1.
     */
    private val ZONE_LOWER_BOUNDS = intArrayOf(60, 70, 80, 90)

    /**
     * (bpm - rest) / (max - rest), in percent, never below 0. A user whose max is not above the
     * rest heart rate has no reserve: 0.
     */
    @JvmStatic
    fun toPercentFrom(bpm: Int, user: DCUser): Int {
        val reserve = user.maxHR - user.minHR
        if (reserve <= 0) return 0
        return ((bpm - user.minHR) * 100f / reserve).roundToInt().coerceAtLeast(0)
    }

    /**
     * The zone (1 to 5) of a heart rate given in percent of the reserve.
     */
    @JvmStatic
    fun getHeartRateZoneNumber(percent: Int): Int = 1 + ZONE_LOWER_BOUNDS.count { percent >= it }

    @JvmStatic
    fun getHeartRateZoneNumber(bpm: Int, user: DCUser): Int = getHeartRateZoneNumber(toPercentFrom(bpm, user))
}
