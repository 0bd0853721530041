/*
 * Gives power-manager settings intents and a feature check that depend on the device manufacturer.
 * Manufacturer.find identifies the manufacturer from the configured name. The manufacturer, the
 * model and the PackageManager are each resolved lazily once per instance and shared by both
 * public methods, which dispatch on the Manufacturer subtype. Only some subtypes are given the
 * PackageManager, and only Huawei is given the model.
 */
package com.torrodex.coach.device.battery

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.torrodex.coach.domain.entities.BuildConfiguration

import javax.inject.Inject

class PowerManagerChecker @Inject constructor(
    private val context: Context,
    private val config: BuildConfiguration
) {
    private val packageManager: PackageManager by lazy { context.packageManager }
    /**
     * Because this is a delegated property, Kotlin cannot smart-cast it, so each when branch below
     * casts device explicitly.
     */
    private val device by lazy { Manufacturer.find(config.device.manufacturer) }
    /**
     * Only the Huawei feature check reads this.
     */
    private val model by lazy { config.device.model }

    /**
     * The when has no else, so it must list every Manufacturer subtype, and adding a subtype means
     * adding a branch here and in hasPowerManagerFeature.
     */
    fun getPowerManagerIntents(): List<Intent> {
        return when (device) {
            is Manufacturer.Huawei -> (device as Manufacturer.Huawei).getPowerManagerIntents(
                packageManager
            )
            is Manufacturer.Xiaomi -> (device as Manufacturer.Xiaomi).getPowerManagerIntents()
            is Manufacturer.Letv -> (device as Manufacturer.Letv).getPowerManagerIntents()
            is Manufacturer.Oppo -> (device as Manufacturer.Oppo).getPowerManagerIntents(
                packageManager
            )
            is Manufacturer.Vivo -> (device as Manufacturer.Vivo).getPowerManagerIntents()
            is Manufacturer.Samsung -> (device as Manufacturer.Samsung).getPowerManagerIntents()
            is Manufacturer.Asus -> (device as Manufacturer.Asus).getPowerManagerIntents(
                packageManager
            )
            is Manufacturer.Other -> (device as Manufacturer.Other).getPowerManagerIntents()
        }
    }

    /**
     * Other returns false without calling anything, while every other subtype runs its own check.
     */
    fun hasPowerManagerFeature(): Boolean {
        return when (device) {
            is Manufacturer.Huawei -> (device as Manufacturer.Huawei).checkPowerManagerFeature(packageManager, model)
            is Manufacturer.Samsung -> (device as Manufacturer.Samsung).checkPowerManagerFeature(
                packageManager
            )
            is Manufacturer.Xiaomi -> (device as Manufacturer.Xiaomi).checkPowerManagerFeature(
                packageManager
            )
            is Manufacturer.Letv -> (device as Manufacturer.Letv).checkPowerManagerFeature(
                packageManager
            )
            is Manufacturer.Oppo -> (device as Manufacturer.Oppo).checkPowerManagerFeature(
                packageManager
            )
            is Manufacturer.Vivo -> (device as Manufacturer.Vivo).checkPowerManagerFeature(
                packageManager
            )
            is Manufacturer.Asus -> (device as Manufacturer.Asus).checkPowerManagerFeature(
                packageManager
            )
            is Manufacturer.Other -> false
        }
    }
}
