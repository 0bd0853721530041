package com.torrodex.coach.articles.calorie

import kotlin.math.abs

class MetLookup {
    /**
     * An empty table yields 0.0; on equal distances the first entry in iteration order wins.
     */
    fun lookupMet(speed: Double, metTable: Map<Double, Double>): Double {
        if (metTable.containsKey(speed)) {
            return metTable[speed] ?: 0.0
        }
        // No exact match: use the entry whose speed is closest
        return metTable.entries.minByOrNull { abs(it.key - speed) }?.value ?: 0.0
    }
}
