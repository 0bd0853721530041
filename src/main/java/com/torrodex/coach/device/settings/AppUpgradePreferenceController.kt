/*
 * Stores one boolean flag under the new_app_view_show_required key, using the sharedPreferences
 * inherited from AbstractPreferenceController, which is given FILE_NAME.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AppUpgradeSaver
import javax.inject.Inject

class AppUpgradePreferenceController @Inject constructor(context: Context) :
        AbstractPreferenceController(FILE_NAME, context), AppUpgradeSaver {

    private val newAppViewShowRequired = "new_app_view_show_required"

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following isNewAppShowRequired call already sees the new value.
     */
    override fun setNewAppShowRequired(required: Boolean) =
            sharedPreferences.edit().putBoolean(newAppViewShowRequired, required).apply()

    /**
     * Returns false while the key has never been written.
     */
    override fun isNewAppShowRequired(): Boolean = sharedPreferences.getBoolean(newAppViewShowRequired, false)

    class Provider @Inject constructor(instance: AppUpgradePreferenceController) : DIProvider<AppUpgradePreferenceController>(instance)

    companion object {
        const val FILE_NAME = "app_upgrade_prefs"
    }
}
