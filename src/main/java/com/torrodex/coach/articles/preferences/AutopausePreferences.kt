package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.Toggle
import com.torrodex.coach.articles.prefs.PreferenceStore
import com.torrodex.coach.articles.s21.a

class AutopausePreferences(context: Context) : PreferenceStore("autopause", context), Toggle {

    /**
     * Built from isEnabled() on first access. Autopause is off by default.
     */
    private val autopauseSubject by lazy { com.torrodex.coach.articles.k41.a.E1(isEnabled()) }

    override fun setEnabled(autopause: Boolean) {
        preferences.edit()
            .putBoolean(KEY_AUTOPAUSE_IS_ENABLED, autopause)
            .apply()

        // The preference is written before the push, so any read of isEnabled() made after it sees
        // the new value.
        autopauseSubject.d(autopause)
    }

    override fun isEnabled() =
        preferences.getBoolean(KEY_AUTOPAUSE_IS_ENABLED, false)

    override fun observeEnabled() =
        autopauseSubject.s1(a.LATEST).K()

    companion object {
        private const val KEY_AUTOPAUSE_IS_ENABLED = "autopause_enabled"
    }
}
