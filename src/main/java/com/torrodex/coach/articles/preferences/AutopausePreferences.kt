/*
 * Stores the autopause toggle and lets callers observe it. Reads default to false. Each setEnabled
 * call writes the preference and then pushes the new value into a lazily created BehaviorSubject.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.Toggle
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy

class AutopausePreferences(context: Context) : PreferenceStore("autopause", context), Toggle {

    /**
     * Seeded from the stored value on first access, so the first observer sees the persisted state
     * rather than a constant.
     */
    private val autopauseSubject by lazy { io.reactivex.subjects.BehaviorSubject.createDefault(isEnabled()) }

    override fun setEnabled(autopause: Boolean) {
        preferences.edit()
            .putBoolean(KEY_AUTOPAUSE_IS_ENABLED, autopause)
            .apply()

        autopauseSubject.onNext(autopause)
    }

    override fun isEnabled() =
        preferences.getBoolean(KEY_AUTOPAUSE_IS_ENABLED, false)

    override fun observeEnabled() =
        autopauseSubject.distinctUntilChanged()

    companion object {
        private const val KEY_AUTOPAUSE_IS_ENABLED = "autopause_enabled"
    }
}
