/*
 * Stores three boolean flags per PerformanceFeature in the performance_preferences file: whether
 * the feature was already requested in the current run, whether it was requested during this
 * installation, and whether it is marked never again. The companion extensions build each key from
 * the feature's key, and every getter and setter goes through extract or replace on one such key.
 * clearCurrentRun resets only the current-run flags.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import androidx.core.content.edit

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.performance.PerformanceFeature

import javax.inject.Inject

class PerformancePreferenceController @Inject constructor(
        context: Context
) : AbstractPreferenceController(
        preferenceFileName,
        context
) {

    fun isAlreadyRequestedDuringRun(feature: PerformanceFeature): Boolean {
        return extract(feature.getCurrentRunKey(), false)
    }

    fun setRequestedDuringRun(feature: PerformanceFeature, value: Boolean) {
        replace(feature.getCurrentRunKey(), value)
    }

    fun isAlreadyRequestedDuringInstallation(feature: PerformanceFeature): Boolean {
        return extract(feature.getInstallationKey(), false)
    }

    fun setRequestedDuringInstallation(feature: PerformanceFeature, value: Boolean) {
        replace(feature.getInstallationKey(), value)
    }

    fun isNeverAgain(feature: PerformanceFeature): Boolean {
        return extract(feature.getNeverAgainKey(), false)
    }

    fun setNeverAgain(feature: PerformanceFeature, value: Boolean) {
        replace(feature.getNeverAgainKey(), value)
    }

    fun clearCurrentRun() {
        sharedPreferences.edit {
            // Writes false for every feature in one edit, so all current-run flags reset together.
            PerformanceFeature.values().forEach { feature ->
                putBoolean(feature.getCurrentRunKey(), false)
            }
        }
    }

    private fun extract(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    private fun replace(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    class Provider @Inject constructor(instance: PerformancePreferenceController) : DIProvider<PerformancePreferenceController>(instance)

    companion object {

        const val preferenceFileName = "performance_preferences"

        /**
         * A feature whose key is gps maps to current_run(gps). Features that share a key would
         * also share all three flags.
         */
        fun PerformanceFeature.getCurrentRunKey() = "current_run($key)"
        fun PerformanceFeature.getInstallationKey() = "installation($key)"
        fun PerformanceFeature.getNeverAgainKey() = "neverAgain($key)"
    }
}
