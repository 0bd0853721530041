/*
 * Finds the device vendor's power or autostart settings screens by picking one VendorAutostart
 * strategy from the manufacturer name and branching on its subtype. The strategy and the package
 * name are each resolved once per instance, on first use, and both public methods share them. Some
 * strategies build or check their intents through the PackageManager, while others offer a fixed
 * list.
 */
package com.torrodex.coach.articles.autostart

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.autostart.VendorAutostart.AsusAutostart
import com.torrodex.coach.articles.autostart.VendorAutostart.HuaweiAutostart
import com.torrodex.coach.articles.autostart.VendorAutostart.LetvAutostart
import com.torrodex.coach.articles.autostart.VendorAutostart.OppoAutostart
import com.torrodex.coach.articles.autostart.VendorAutostart.OtherAutostart
import com.torrodex.coach.articles.autostart.VendorAutostart.SamsungAutostart
import com.torrodex.coach.articles.autostart.VendorAutostart.VivoAutostart
import com.torrodex.coach.articles.autostart.VendorAutostart.XiaomiAutostart

class PowerSettingsResolver(
    private val context: Context,
    private val config: BuildConfiguration,
) {

    private val packageManager: PackageManager by lazy { context.packageManager }

    private val strategy by lazy { VendorAutostart.vendorFor(config.device.manufacturer()) }
    private val packageName by lazy { config.device.packageName() }

    fun resolveSettingsIntents(): List<Intent> {
        // Copying the lazy property into a local val lets each branch smart-cast it to its
        // subtype. This when has no else branch, so as an expression it compiles only if these
        // cases cover every subtype.
        return when (val strategy = strategy) {
            is HuaweiAutostart -> strategy.getIntents(packageManager)
            is XiaomiAutostart -> strategy.intents
            is LetvAutostart -> strategy.intents
            is OppoAutostart -> strategy.getIntents(packageManager)
            is VivoAutostart -> strategy.intents
            is SamsungAutostart -> strategy.intents
            is AsusAutostart -> strategy.getIntents(packageManager)
            is OtherAutostart -> strategy.intents
        }
    }

    fun isSettingsSupported(): Boolean {
        // Only the Huawei check also takes the package name. OtherAutostart is always false, which
        // PerformanceGateway reports as NOT_SUPPORTED.
        return when (val strategy = strategy) {
            is HuaweiAutostart -> strategy.isSupported(packageManager, packageName)
            is SamsungAutostart -> strategy.isAvailable(packageManager)
            is XiaomiAutostart -> strategy.isAvailable(packageManager)
            is LetvAutostart -> strategy.isAvailable(packageManager)
            is OppoAutostart -> strategy.isAvailable(packageManager)
            is VivoAutostart -> strategy.isAvailable(packageManager)
            is AsusAutostart -> strategy.isAvailable(packageManager)
            is OtherAutostart -> false
        }
    }
}
