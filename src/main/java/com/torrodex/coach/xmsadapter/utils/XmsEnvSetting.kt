/*
 * Works out once, at construction, whether Google Play services and Huawei Mobile Services can be
 * used on this device, and which of the two to prefer. Each check runs in the init block and is
 * logged. The preferred platform is then derived on every read from the two stored flags.
 */
package com.torrodex.coach.xmsadapter.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import toothpick.InjectConstructor

@InjectConstructor
class XmsEnvSetting(context: Context) {

    private val log by lazyLogger()

    val isGoogleAvailable: Boolean

    val isHuaweiAvailable: Boolean

    /**
     * Huawei wins only when Google is unusable and Huawei is usable. If both are usable, or
     * neither is, this is false and the logged choice is Google.
     */
    val isHuaweiStrategy: Boolean
        get() = !isGoogleAvailable && isHuaweiAvailable

    init {
        isGoogleAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context).let {
                // A service counts as usable unless it is disabled, invalid or missing, so a
                // result such as SERVICE_VERSION_UPDATE_REQUIRED still gives true.
                it != ConnectionResult.SERVICE_DISABLED &&
                    it != ConnectionResult.SERVICE_INVALID &&
                    it != ConnectionResult.SERVICE_MISSING
            }.apply {
                log.info("Google services are ${if (this) "available" else "unavailable"}")
            }

        isHuaweiAvailable = HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context).let {
                it != ConnectionResult.SERVICE_DISABLED &&
                    it != ConnectionResult.SERVICE_INVALID &&
                    it != ConnectionResult.SERVICE_MISSING
            }.apply {
                log.info("Huawei services are ${if (this) "available" else "unavailable"}")
            }

        log.info("Using  ${if (isHuaweiStrategy) "Huawei" else "Google"}  services")
    }
}
