/*
 * Holds the countdown on/off switch and its starting value, each mirrored into its own lazily
 * seeded BehaviorSubject. The switch defaults to on. getLevel clamps the stored start value into
 * the range 3 to 15 before returning it.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.WorkoutSettings
import com.torrodex.coach.articles.prefs.PreferenceStore

class CountdownPreferences(context: Context): PreferenceStore("countdown", context), WorkoutSettings {

    private val countdownEnabledSubject by lazy { io.reactivex.subjects.BehaviorSubject.createDefault(isEnabled()) }
    /**
     * Seeded with the clamped level from getLevel.
     */
    private val countdownStartSubject by lazy { io.reactivex.subjects.BehaviorSubject.createDefault(getLevel()) }

    override fun setEnabled(countdownEnabled: Boolean) {
        preferences.edit().putBoolean(KEY_COUNTDOWN_ENABLED, countdownEnabled).apply()
        countdownEnabledSubject.onNext(countdownEnabled)
    }

    override fun isEnabled() = preferences.getBoolean(KEY_COUNTDOWN_ENABLED, true)

    override fun setLevel(level: Int) {
        preferences.edit().putInt(KEY_COUNTDOWN_START_VALUE, level).apply()
        countdownStartSubject.onNext(level)
    }

    override fun getLevel() :Int {
        // An unset value reads as 3, the minimum.
        val value = preferences.getInt(KEY_COUNTDOWN_START_VALUE, MIN_COUNTDOWN_VALUE)

        // A stored 20 returns 15, a stored 1 returns 3, and a stored 8 is returned unchanged.
        return when {
            value > MAX_COUNTDOWN_VALUE -> MAX_COUNTDOWN_VALUE
            value < MIN_COUNTDOWN_VALUE -> MIN_COUNTDOWN_VALUE
            else -> value
        }
    }

    companion object {
        private const val KEY_COUNTDOWN_ENABLED = "countdown_enabled"
        private const val KEY_COUNTDOWN_START_VALUE = "countdown_start_value"

        private const val MIN_COUNTDOWN_VALUE = 3
        private const val MAX_COUNTDOWN_VALUE = 15
    }
}
