/*
 * Keeps three boolean flags for each ExemptionType. Their keys wrap the type's describe() text in
 * "installation", "current_run" or "neverAgain". Each setter and getter pair works on exactly one
 * of these keys, and every flag reads false until it is written. resetFeatures affects only the
 * current_run flags, setting them to false for every type.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.FeatureFlags
import com.torrodex.coach.articles.exemptions.ExemptionType
import com.torrodex.coach.articles.prefs.PreferenceStore

class PerformancePreferences(context: Context) : PreferenceStore("performance_preferences", context), FeatureFlags {

    private fun readBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    private fun writeBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * All current_run flags are set in one editor and applied together. Writing false reads the
     * same as a missing key.
     */
    override fun resetFeatures() {
        with(preferences.edit()) {
            ExemptionType.values().forEach { type ->
                putBoolean(type.currentRunKey(), false)
            }
            apply()
        }
    }

    /**
     * Active maps to the installation key, enabled and supported map to current_run, and visible
     * and locked map to neverAgain.
     */
    override fun setFeatureActive(type: ExemptionType, active: Boolean) {
        writeBoolean(type.installationKey(), active)
    }

    override fun setFeatureEnabled(type: ExemptionType, enabled: Boolean) {
        writeBoolean(type.currentRunKey(), enabled)
    }

    override fun setFeatureVisible(type: ExemptionType, visible: Boolean) {
        writeBoolean(type.neverAgainKey(), visible)
    }

    override fun isFeatureActive(type: ExemptionType): Boolean {
        return readBoolean(type.installationKey(), false)
    }

    override fun isFeatureSupported(type: ExemptionType): Boolean {
        return readBoolean(type.currentRunKey(), false)
    }

    override fun isFeatureLocked(type: ExemptionType): Boolean {
        return readBoolean(type.neverAgainKey(), false)
    }

    companion object {

        /**
         * If describe() returns "X", the key is "installation(X)". Two types with equal describe()
         * text share all three keys.
         */
        fun ExemptionType.installationKey(): String {
            return "installation(${describe()})"
        }

        fun ExemptionType.currentRunKey(): String {
            return "current_run(${describe()})"
        }

        fun ExemptionType.neverAgainKey(): String {
            return "neverAgain(${describe()})"
        }
    }
}
