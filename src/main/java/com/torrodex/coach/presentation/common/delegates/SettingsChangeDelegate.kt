package com.torrodex.coach.presentation.common.delegates

import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import com.torrodex.coach.presentation.manager.navigation.SystemPagesRouter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Observer of sensor conditions ( Bluetooth, Location )
 *
 * Use case
 * Attach component:
 *  override fun onAttach() {
 *       super.onAttach()
 *       settingsChangeDelegate.onAttach()
 *   }
 *
 * Detach component:
 * override fun onDetach() {
 *     super.onDetach()
 *     settingsChangeDelegate.onDetach()
 * }
 *
 * Permission button clicker:
 * settingsChangeDelegate.openSensorSettings {
 *    checkIfEquipmentScanned()
 * }
 *
 */
class SettingsChangeDelegate(
    private val router: SystemPagesRouter,
    private val bluetoothDelegate: BluetoothPresenterDelegate?,
    private val locationDelegate: LocationPresenterDelegate?,
    private val onBackFromSettings: (() -> Unit)?,
    private val onOpenTargetScreen: (() -> Unit)?,
) {

    /**
     * Invoke this callback to toggle warning
     * input params:
     * permission  - describes if was granted/denied for BLE access
     * ble         - describes if ble sensor is on/off
     * location    - describes if location sensor is on/off
     */
    var onToggleSensorWarnings: ((Boolean, Boolean, Boolean) -> Unit)? = null


    // Indicates that settings screen is appeared
    private val followedToSettings: AtomicBoolean = AtomicBoolean(false)

    /**
     * Check changes when component is attached
     */
    fun onAttach() {
        // Elvis means this fails only when both onBackFromSettings and onToggleSensorWarnings are
        // null; either one is enough.
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) {
            "To use onAttach please install either onBackFromSettings or onToggleSensorWarnings callback"
        }
        // getAndSet consumes the flag, so the return handling runs once per detach/attach pair; an
        // attach with no detach before it does nothing.
        if (followedToSettings.getAndSet(false)) {
            onBackFromSettings?.invoke()
            if (onOpenTargetScreen != null) checkConditionsForScanning()
            toggleSensorWarning()
        }
    }

    /**
     * Marks that the settings screen has been opened when component is detached
     */
    fun onDetach() {
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) {
            "To use onDetach please install either onBackFromSettings or onToggleSensorWarnings callback"
        }
        // Every detach sets the flag, whether or not a settings page was actually opened.
        followedToSettings.set(true)
    }

    /**
     * @param onEverythingIsOk called when all sensor conditions are met; returning true invokes onBackFromSettings
     */
    fun openSensorSettings(
        onEverythingIsOk: () -> Boolean = { true },
    ) {
        checkNotNull(bluetoothDelegate) { "To use openSensorSettings please install bluetoothDelegate property" }
        checkNotNull(locationDelegate) { "To use openSensorSettings please install locationDelegate property" }
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) {
            "To use openSensorSettings please install either onBackFromSettings or onToggleSensorWarnings callback"
        }

        when {
            // Order matters: permissions, then Bluetooth, then location. Only the first unmet
            // condition opens its settings page, and onDetach arms the recheck for the next
            // onAttach.
            bluetoothDelegate?.isAllBlePermissionsGranted() == false -> {
                router.openPackageSettings()
                onDetach()
            }
            bluetoothDelegate?.isBleSensorEnabled() == false -> {
                router.openBluetoothSettings()
                onDetach()
            }
            locationDelegate?.isLocationEnabled() == false -> {
                router.openLocationSettings()
                onDetach()
            }
            // Reached only when all three conditions hold; if onEverythingIsOk returns false,
            // nothing further happens.
            onEverythingIsOk.invoke() -> {
                onBackFromSettings?.invoke()
            }
        }
    }

    /**
     * Use when Settings screen was opened by user. The method allows to understand if any changes happened and navigate to the target screen
     */
    fun checkConditionsForScanning() {
        validateAll("checkConditionsForScanning")

        // Checks are chained through callbacks: location is checked only inside the Bluetooth
        // callback, and onOpenTargetScreen fires only after both succeed.
        bluetoothDelegate?.checkAllBlePermissions { blePermissions ->
            when (blePermissions.granted) {
                true -> bluetoothDelegate?.checkBluetoothSensor {
                    locationDelegate?.checkLocationSensor {
                        onToggleSensorWarnings?.invoke(true, true, true)
                        onOpenTargetScreen?.invoke()
                    }
                }
                false -> {
                    // Argument order is (permission, ble, location); only the permission flag is
                    // false here.
                    onToggleSensorWarnings?.invoke(false, true, true)
                }
            }
        }
    }

    /**
     * Handles the result of the Bluetooth enable request
     */
    fun checkBluetoothRequestResult(ok: Boolean) {
        // validateAll also requires onOpenTargetScreen, unlike onAttach and openSensorSettings.
        validateAll("checkBluetoothRequestResult")
        if (ok) {
            checkConditionsForScanning()
        } else {
            onToggleSensorWarnings?.invoke(true, false, true)
        }
    }

    /**
     * Handles the result of the location enable request
     */
    fun checkLocationRequestResult(ok: Boolean) {
        validateAll("checkLocationRequestResult")
        if (ok) {
            checkConditionsForScanning()
        } else {
            onToggleSensorWarnings?.invoke(true, true, false)
        }
    }

    /**
     * Emits nothing unless the callback and both delegates are set; reads the current state
     * synchronously instead of waiting on callbacks.
     */
    private fun toggleSensorWarning() {
        onToggleSensorWarnings?.let { toggle ->
            bluetoothDelegate?.let { del ->
                val per = del.isAllBlePermissionsGranted()
                val ble = del.isBleSensorEnabled()
                locationDelegate?.let {
                    val location = it.isLocationEnabled()
                    toggle.invoke(per, ble, location)
                }
            }
        }
    }

    private fun validateSensorDelegates(method: String) {
        checkNotNull(bluetoothDelegate) { "To use $method please install bluetoothDelegate property" }
        checkNotNull(locationDelegate) { "To use $method please install locationDelegate property" }
    }

    private fun validateTargetCallback(method: String) {
        checkNotNull(onOpenTargetScreen) { "To use $method please install onOpenTargetScreen callback" }
    }

    private fun validateReturnCallback(method: String) {
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) {
            "To use $method please install either onBackFromSettings or onToggleSensorWarnings callback"
        }
    }

    /**
     * Throws IllegalStateException naming the calling method when any required delegate or
     * callback is missing.
     */
    private fun validateAll(method: String) {
        validateSensorDelegates(method)
        validateReturnCallback(method)
        validateTargetCallback(method)
    }
}
