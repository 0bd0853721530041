/*
 * Records two independent booleans per permission string, one under a "dkt" key and one under a
 * "native" key, in the "app_permissions" file. Both read as false until written. Every read and
 * every write is logged at debug level.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AppPermissionsSaver
import toothpick.InjectConstructor

@InjectConstructor
class PermissionsPreferenceController(context: Context) : AbstractPreferenceController(FILE_NAME, context), AppPermissionsSaver {

    /**
     * The also block logs the value that was read and returns it unchanged.
     */
    override fun isAskedOnce(permission: String) = sharedPreferences.getBoolean(getDcKey(permission), false).also { log.debug("check is $permission asked DKT once $it") }

    override fun isAskedOnceNative(permission: String) = sharedPreferences.getBoolean(getNativeKey(permission), false).also { log.debug("check is $permission asked Native once $it") }

    override fun setAskedOnce(permission: String, asked: Boolean) {
        log.debug("set $permission asked DKT once $asked")
        sharedPreferences.edit { putBoolean(getDcKey(permission), asked) }
    }

    override fun setAskedOnceNative(permission: String, asked: Boolean) {
        log.debug("set $permission asked Native once $asked")
        sharedPreferences.edit { putBoolean(getNativeKey(permission), asked) }
    }

    companion object {
        const val FILE_NAME = "app_permissions"
        /**
         * Keys embed the raw permission string, so "android.permission.CAMERA" becomes "dkt
         * android.permission.CAMERA asked"; the two prefixes keep a permission's two flags apart.
         */
        private fun getDcKey(permission: String) = "dkt $permission asked"
        private fun getNativeKey(permission: String) = "native $permission asked"
    }

    @InjectConstructor
    class Provider(permissionsPreferenceController: PermissionsPreferenceController)
        : DIProvider<PermissionsPreferenceController>(permissionsPreferenceController)
}
