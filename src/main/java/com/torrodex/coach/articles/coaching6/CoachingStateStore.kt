/*
 * Persists a single coaching phase and progress pair in private SharedPreferences. Each putValue
 * overwrites the stored pair, and clear removes both values.
 */
package com.torrodex.coach.articles.coaching6

import android.content.Context
import com.torrodex.coach.articles.tracking.a0
import com.torrodex.coach.articles.contract.ValueSeries

class CoachingStateStore(context: Context) : ValueSeries {

    private val prefs = context.applicationContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun putValue(phase: Int, progress: Double) {
        // Progress is stored as a Float, so the Double read back may lose precision.
        prefs.edit().putInt(KEY_PHASE, phase).putFloat(KEY_PROGRESS, progress.toFloat()).apply()
    }

    override fun getValues(): a0<Int?, Double?> {
        // Missing keys default to 0, so the values returned here are never null.
        val phase = prefs.getInt(KEY_PHASE, 0)
        val progress = prefs.getFloat(KEY_PROGRESS, 0f).toDouble()
        return a0(phase, progress)
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "coaching_activity_state"
        private const val KEY_PHASE = "phase"
        private const val KEY_PROGRESS = "progress"
    }
}
