/*
 * Persists one boolean flag under "user_storage_enable" in its own preference file, behind the
 * OnboardingStateStore contract.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.OnboardingStateStore
import com.torrodex.coach.articles.prefs.PreferenceStore

class UserStoragePreferences(
        context: Context
) : PreferenceStore(PREF_NAME, context), OnboardingStateStore {
    companion object {
        private const val PREF_NAME = "user_storage"
        private const val PREF_KEY_USER_STORAGE_ENABLE = "user_storage_enable"
    }

    override fun setOnboardingShown(shown: Boolean) {
        preferences.edit(commit = true) {
            putBoolean(PREF_KEY_USER_STORAGE_ENABLE, shown)
            apply()
        }
    }

    /**
     * The flag reads as true until something writes it, including on a fresh install.
     */
    override fun isOnboardingShown() = preferences.getBoolean(PREF_KEY_USER_STORAGE_ENABLE, true)
}
