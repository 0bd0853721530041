package com.torrodex.coach.device.battery

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Phone makers whose own battery manager may stop the app in the background, each with the
 * screens of that manager where the user can let the app run.
 */
sealed class Manufacturer(private val components: List<Pair<String, String>>) {

    object Huawei : Manufacturer(
        listOf(
            "com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
            "com.huawei.systemmanager" to "com.huawei.systemmanager.optimize.process.ProtectActivity",
            "com.huawei.systemmanager" to "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
        )
    ) {
        fun getPowerManagerIntents(packageManager: PackageManager) = resolvable(packageManager)

        /** The model is part of the check: a device that reports no model has no maker screen to open. */
        fun checkPowerManagerFeature(packageManager: PackageManager, model: String) =
            model.isNotBlank() && resolvable(packageManager).isNotEmpty()
    }

    object Xiaomi : Manufacturer(
        listOf(
            "com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity",
            "com.miui.powerkeeper" to "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
        )
    )

    object Letv : Manufacturer(
        listOf("com.letv.android.letvsafe" to "com.letv.android.letvsafe.AutobootManageActivity")
    )

    object Oppo : Manufacturer(
        listOf(
            "com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity",
            "com.coloros.safecenter" to "com.coloros.safecenter.startupapp.StartupAppListActivity",
            "com.oppo.safe" to "com.oppo.safe.permission.startup.StartupAppListActivity"
        )
    ) {
        fun getPowerManagerIntents(packageManager: PackageManager) = resolvable(packageManager)
    }

    object Vivo : Manufacturer(
        listOf(
            "com.iqoo.secure" to "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
            "com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
        )
    )

    object Samsung : Manufacturer(
        listOf(
            "com.samsung.android.lool" to "com.samsung.android.sm.ui.battery.BatteryActivity",
            "com.samsung.android.sm" to "com.samsung.android.sm.ui.battery.BatteryActivity"
        )
    )

    object Asus : Manufacturer(
        listOf("com.asus.mobilemanager" to "com.asus.mobilemanager.autostart.AutoStartActivity")
    ) {
        fun getPowerManagerIntents(packageManager: PackageManager) = resolvable(packageManager)
    }

    object Other : Manufacturer(emptyList())

    /** Every known screen of this maker, whether or not it is installed. */
    fun getPowerManagerIntents(): List<Intent> = components.map { (pkg, cls) ->
        Intent().setComponent(ComponentName(pkg, cls)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** True when one of the maker's screens is installed on this device. */
    fun checkPowerManagerFeature(packageManager: PackageManager) = resolvable(packageManager).isNotEmpty()

    protected fun resolvable(packageManager: PackageManager): List<Intent> = getPowerManagerIntents().filter {
        packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    companion object {

        /** The maker named by Build.MANUFACTURER, matched without case; Other when unknown. */
        fun find(manufacturer: String): Manufacturer = when (manufacturer.lowercase()) {
            "huawei", "honor" -> Huawei
            "xiaomi", "redmi", "poco" -> Xiaomi
            "letv", "leeco" -> Letv
            "oppo", "realme", "oneplus" -> Oppo
            "vivo", "iqoo" -> Vivo
            "samsung" -> Samsung
            "asus" -> Asus
            else -> Other
        }
    }
}
