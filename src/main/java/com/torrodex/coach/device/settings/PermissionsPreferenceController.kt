/*
 * Records, for each permission string, two separate "asked once" flags: one under a key starting
 * with "dkt" and one under a key starting with "native", in the preference store opened with
 * FILE_NAME. A getter reads its flag with a default of false, so a permission that was never
 * written reads as not asked. A setter writes through an editor with apply(). The nested Provider
 * wraps an injected instance for the DI layer.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AppPermissionsSaver

import javax.inject.Inject

class PermissionsPreferenceController @Inject constructor(context: Context) : AbstractPreferenceController(FILE_NAME, context), AppPermissionsSaver {

    override fun isAskedOnce(permission: String): Boolean {
        val asked = sharedPreferences.getBoolean(getDcKey(permission), false)
        log.debug("check is $permission asked DKT once $asked")
        return asked
    }

    override fun isAskedOnceNative(permission: String): Boolean {
        val asked = sharedPreferences.getBoolean(getNativeKey(permission), false)
        log.debug("check is $permission asked Native once $asked")
        return asked
    }

    override fun setAskedOnce(permission: String, asked: Boolean) {
        log.debug("set $permission asked DKT once $asked")
        val editor = sharedPreferences.edit()
        editor.putBoolean(getDcKey(permission), asked)
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following isAskedOnce call already sees the new flag.
        editor.apply()
    }

    override fun setAskedOnceNative(permission: String, asked: Boolean) {
        log.debug("set $permission asked Native once $asked")
        val editor = sharedPreferences.edit()
        editor.putBoolean(getNativeKey(permission), asked)
        editor.apply()
    }

    companion object {
        const val FILE_NAME = "app_permissions"
        /**
         * The raw permission string goes into the key, so "CAMERA" becomes "dkt CAMERA asked". The
         * other prefix keeps the native flag from ever sharing that key.
         */
        private fun getDcKey(permission: String) = "dkt $permission asked"
        private fun getNativeKey(permission: String) = "native $permission asked"
    }

    class Provider @Inject constructor(instance: PermissionsPreferenceController) : DIProvider<PermissionsPreferenceController>(instance)

}
