/*
 * Stores three boolean flags per PerformanceFeature in one preference file: requested during the
 * current run, requested during the installation, and never again. Each getter and setter pair
 * builds its key from the feature's key through the companion functions, then reads with a default
 * of false or writes one value. clearCurrentRun resets only the run flags, so installation and
 * never-again flags survive it.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AppPerformanceSaver
import com.torrodex.coach.domain.performance.PerformanceFeature
import toothpick.InjectConstructor

@InjectConstructor
class PerformancePreferenceController(context: Context) : AbstractPreferenceController(preferenceFileName, context), AppPerformanceSaver {

    /**
     * Keys differ only by prefix, so a feature with key "x" maps to "current_run(x)",
     * "installation(x)" and "neverAgain(x)"; changing a prefix leaves values stored under the old
     * key unread.
     */
    companion object {
        fun getCurrentRunKey(feature: PerformanceFeature) = "current_run(${feature.key})"
        fun getInstallationKey(feature: PerformanceFeature) = "installation(${feature.key})"
        fun getNeverAgainKey(feature: PerformanceFeature) = "neverAgain(${feature.key})"

        const val preferenceFileName: String = "performance_preferences"
    }

    override fun isAlreadyRequestedDuringRun(feature: PerformanceFeature) = extract(getCurrentRunKey(feature), false)
    override fun setRequestedDuringRun(feature: PerformanceFeature, value: Boolean) = replace(getCurrentRunKey(feature), value)

    override fun isAlreadyRequestedDuringInstallation(feature: PerformanceFeature) = extract(getInstallationKey(feature), false)
    override fun setRequestedDuringInstallation(feature: PerformanceFeature, value: Boolean) = replace(getInstallationKey(feature), value)

    override fun isNeverAgain(feature: PerformanceFeature) = extract(getNeverAgainKey(feature), false)
    override fun setNeverAgain(feature: PerformanceFeature, value: Boolean) = replace(getNeverAgainKey(feature), value)

    /**
     * Writes false for every enum value in one edit instead of removing keys; a read returns false
     * either way.
     */
    override fun clearCurrentRun() = sharedPreferences.edit {
        PerformanceFeature.values().forEach { putBoolean(getCurrentRunKey(it), false) }
    }

    private fun extract(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    private fun replace(key: String, value: Boolean) = sharedPreferences.edit { putBoolean(key, value) }

    @InjectConstructor
    class Provider(performancePreferenceController: PerformancePreferenceController)
        : DIProvider<PerformancePreferenceController>(performancePreferenceController)
}
