/*
 * Returns the MET for a speed, else the nearest key's value, or 0.0 for an empty table.
 */
package com.torrodex.coach.device.sources.calories

import kotlin.math.abs

class SpeedMetValueProvider {

    fun getClosestMETValue(speed: Double, metTable: Map<Double, Double>) = when {
        metTable.containsKey(speed) -> metTable[speed] ?: 0.0
        else -> metTable.minByOrNull { abs(it.key - speed) }?.value ?: 0.0
    }
}
