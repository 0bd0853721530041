/*
 * Persists one hack-mode flag in the hack_mode preference file, which is read and written through
 * the HackModeSaver methods.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.HackModeSaver

import javax.inject.Inject

class HackModePreferenceController @Inject constructor(
    context: Context
) : AbstractPreferenceController(
    preferenceFileName,
    context
),
    HackModeSaver {

    /**
     * Reads false until a value has been stored.
     */
    override fun isHackModeEnabled(): Boolean = sharedPreferences.getBoolean(enabledPreference, false)

    override fun setHackModeEnabled(value: Boolean) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this already sees the new value.
        sharedPreferences.edit().putBoolean(enabledPreference, value).apply()
    }

    class Provider @Inject constructor(instance: HackModePreferenceController) : DIProvider<HackModePreferenceController>(instance)

    companion object {
        private const val preferenceFileName = "hack_mode"
        private const val enabledPreference = "is_enabled"
    }
}
