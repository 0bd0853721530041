/*
 * Stores where a coached activity stopped, as a phase index and the progress within that phase, in
 * a private preferences file. Saves and clears are applied asynchronously, and the Provider wraps
 * one instance for injection.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.state

import android.content.Context
import android.content.SharedPreferences

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.CoachedActivityStateSaver
import com.torrodex.coach.domain.utils.Pair

import toothpick.InjectConstructor

@InjectConstructor
class CoachingActivityStatePreferenceSaver(
    context: Context
) : CoachedActivityStateSaver {

    private val prefs: SharedPreferences = context
        .applicationContext
        .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

    override fun saveProgress(phaseIndex: Int, progress: Double) {
        // Both values go into one edit so they are committed together. Progress is narrowed to a
        // float, so 0.1 reads back as 0.10000000149011612.
        prefs
            .edit()
            .putInt(phaseIndexPreferenceName, phaseIndex)
            .putFloat(stateProgressPreferenceName, progress.toFloat())
            .apply()
    }

    /**
     * Wipes the whole preferences file, after which getSavedState returns 0 and 0.0.
     */
    override fun clear() {
        prefs
            .edit()
            .clear()
            .apply()
    }

    override fun getSavedState(): Pair<Int, Double> {
        // With nothing saved, both values fall back to zero, so an empty store reads the same as
        // phase 0 with no progress.
        val savedIndex = prefs.getInt(phaseIndexPreferenceName, defaultValue)
        val savedProgress = prefs.getFloat(stateProgressPreferenceName, defaultValue.toFloat()).toDouble()
        return Pair(savedIndex, savedProgress)
    }

    @InjectConstructor
    class Provider(instance: CoachingActivityStatePreferenceSaver) : DIProvider<CoachingActivityStatePreferenceSaver>(instance)

    companion object {
        const val sharedPreferencesName = "coaching_activity_state"
        const val phaseIndexPreferenceName = "phase"
        const val stateProgressPreferenceName = "progress"
        const val defaultValue = 0
    }
}
