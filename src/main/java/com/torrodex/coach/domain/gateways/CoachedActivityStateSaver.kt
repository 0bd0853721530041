/*
 * Saves a phase index with a Double progress, read back together as a Pair.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.utils.Pair

interface CoachedActivityStateSaver {
    fun saveProgress(phaseIndex: Int, progress: Double)
    fun clear()
    fun getSavedState(): Pair<Int, Double>
}
