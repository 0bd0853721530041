/*
 * Keeps one Boolean in the "hack_mode" preference file, and it reads false when nothing is stored.
 * Unlike the countdown and developer-option controllers, it offers no stream, so callers must read
 * the property again to see a change.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.HackModeSaver
import toothpick.InjectConstructor

@InjectConstructor
class HackModePreferenceController(context: Context) :
    AbstractPreferenceController(preferenceFileName, context), HackModeSaver {

    companion object {
        private const val preferenceFileName = "hack_mode"
        private const val enabledPreference = "is_enabled"
    }

    override var isHackModeEnabled: Boolean
        get() = sharedPreferences.getBoolean(enabledPreference, false)
        set(value) {
            // apply() updates the in-memory value at once, so a following get sees it.
            sharedPreferences.edit().putBoolean(enabledPreference, value).apply()
        }

    @InjectConstructor
    class Provider(
        controller: HackModePreferenceController
    ) : DIProvider<HackModePreferenceController>(controller)
}
