package com.torrodex.coach.articles.autostart

import android.content.Context
import android.os.PowerManager
import com.torrodex.coach.articles.activity3.BuildConfiguration

/**
 * Detects if the device is in power save (battery saver) mode.
 * Uses the system PowerManager and BuildConfiguration for device info.
 */
class PowerSaveModeChecker(
    private val context: Context,
    private val config: BuildConfiguration,
) {
    /**
     * The system service is fetched once on first use and reused for every isPowerSaveEnabled
     * call.
     */
    private val powerManager by lazy { context.getSystemService(Context.POWER_SERVICE) as PowerManager }
    private val strategy by lazy { VendorAutostart.vendorFor(config.device.manufacturer()) }

    /**
     * Returns true if power save mode is on.
     * Falls back to a second query of the system value if the first one fails.
     */
    fun isPowerSaveEnabled(): Boolean =
        runCatching { powerManager.isPowerSaveMode }
            .getOrElse { runCatching { powerManager.isPowerSaveMode }.getOrDefault(false) }

}
