/*
 * Decides whether the app may move on to a target screen by checking BLE permissions, Bluetooth
 * readiness and, on API 30 and below, whether location is enabled. It reports the result through
 * onToggleSensorWarnings or onBackFromSettings. checkConditionsForScanning runs the check through
 * nested delegate callbacks, and the two request-result methods either report a denied state or
 * rerun that check. openSensorSettings sends the user toward the first failing condition through
 * the router and records a pending return with onDetach. The next onAttach consumes that flag,
 * calls onBackFromSettings, rechecks and reports the warning state again.
 */
package com.torrodex.coach.articles.collapsing

import android.os.Build
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.navigation3.NavigatorLifecycle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Both delegates are nullable, but every public method except onAttach and onDetach throws
 * IllegalStateException when either delegate is missing, and every public method needs at least
 * one of onBackFromSettings or onToggleSensorWarnings.
 */
class SensorGate(
    private val router: NavigatorLifecycle,
    private val bluetoothDelegate: BlePermissionPresenter?,
    private val locationDelegate: LocationChecker?,
    /**
     * Called when coming back from settings, and by [openSensorSettings] when everything is ok
     * Note: it is not the same regarding [onToggleSensorWarnings], you either specify this callback or [onToggleSensorWarnings]
     */
    private val onBackFromSettings: (() -> Unit)?,
    private val onOpenTargetScreen: (() -> Unit)?
) {

    /**
     * Callback that receives the current permission, bluetooth and location state
     * You are not obliged to pass this callback provided you use [onBackFromSettings]
     * Note: it is not the same regarding [onBackFromSettings], you either specify this callback or [onBackFromSettings]
     */
    var onToggleSensorWarnings: ((hasAllPermissions: Boolean, isHrReady: Boolean, isLocationEnabled: Boolean) -> Unit)? = null

    /**
     * onDetach sets this flag and onAttach clears it atomically, so one detach triggers the return
     * handling at most once; a second onAttach with no detach in between does nothing.
     */
    private val resumePending = AtomicBoolean(false)

    private fun notifyWarningCallback() {
        // The ?: return inside the argument list ends the method without calling the callback when
        // either delegate is null, so a partial state is never reported.
        onToggleSensorWarnings?.invoke(
            bluetoothDelegate?.hasAllPermissions() ?: return,
            bluetoothDelegate.isHrReady(),
            locationDelegate?.isLocationEnabled() ?: return
        )
    }

    fun checkBluetoothRequestResult(granted: Boolean) {
        checkNotNull(bluetoothDelegate) { "To use ${::checkBluetoothRequestResult.name} please install bluetoothDelegate property" }
        checkNotNull(locationDelegate) { "To use ${::checkBluetoothRequestResult.name} please install locationDelegate property" }
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) { "To use ${::checkBluetoothRequestResult.name} please install either onBackFromSettings or onToggleSensorWarnings callback" }
        checkNotNull(onOpenTargetScreen) { "To use ${::checkBluetoothRequestResult.name} please install onOpenTargetScreen callback" }

        when {
            // A denied Bluetooth request is reported as permissions granted and location on but HR
            // not ready; a granted one reruns the whole check rather than assuming the rest holds.
            !granted -> {
                onToggleSensorWarnings?.invoke(
                    true, // has all permissions
                    false,
                    true // location is enabled
                )
            }
            else -> checkConditionsForScanning()
        }
    }

    fun checkConditionsForScanning() {
        // ensure needed bluetooth and location api are non null
        checkNotNull(bluetoothDelegate) { "To use ${::checkConditionsForScanning.name} please install bluetoothDelegate property" }
        checkNotNull(locationDelegate) { "To use ${::checkConditionsForScanning.name} please install locationDelegate property" }

        // ensure exit callbacks are non null
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) { "To use ${::checkConditionsForScanning.name} please install either onBackFromSettings or onToggleSensorWarnings callback" }
        checkNotNull(onOpenTargetScreen) { "To use ${::checkConditionsForScanning.name} please install onOpenTargetScreen callback" }

        // Each step continues only inside the previous delegate's callback, so the target screen
        // opens only after permissions are granted and requestPlain calls back; denied permissions
        // reach only the warning callback, with false for permissions and true for the other two
        // flags.
        bluetoothDelegate?.checkAllBlePermissions { result ->
            if (result.granted) {
                bluetoothDelegate.requestPlain {
                    // Location is required only on API level 30 and below; on 31 and above the
                    // screen opens without consulting locationDelegate. In both paths the warning
                    // callback runs before onOpenTargetScreen.
                    if (Build.VERSION.SDK_INT <= 30) {
                        locationDelegate?.requireLocationEnabled {
                            onToggleSensorWarnings?.invoke(
                                result.granted,
                                true,
                                true
                            )
                            onOpenTargetScreen?.invoke()
                        }
                    } else {
                        onToggleSensorWarnings?.invoke(
                            result.granted,
                            true,
                            true
                        )
                        onOpenTargetScreen?.invoke()
                    }
                }
            } else {
                onToggleSensorWarnings?.invoke(
                    result.granted,
                    true,
                    true
                )
            }

        }

    }

    fun checkLocationRequestResult(granted: Boolean) {
        checkNotNull(bluetoothDelegate) { "To use ${::checkLocationRequestResult.name} please install bluetoothDelegate property" }
        checkNotNull(locationDelegate) { "To use ${::checkLocationRequestResult.name} please install locationDelegate property" }
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) { "To use ${::checkLocationRequestResult.name} please install either onBackFromSettings or onToggleSensorWarnings callback" }
        checkNotNull(onOpenTargetScreen) { "To use ${::checkLocationRequestResult.name} please install onOpenTargetScreen callback" }

        when {
            // Works like checkBluetoothRequestResult, but a denial reports only location as
            // disabled.
            !granted -> {
                onToggleSensorWarnings?.invoke(
                    true,
                    true, // is HR ready
                    false
                )
            }
            else -> checkConditionsForScanning()
        }
    }

    fun onAttach() {
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) { "To use ${::onAttach.name} please install either onBackFromSettings or onToggleSensorWarnings callback" }
        if (resumePending.getAndSet(false)) {
            // when we come back after opening Android settings
            onBackFromSettings?.invoke()
            // Without onOpenTargetScreen, checkConditionsForScanning would throw, so the recheck
            // is skipped and only the warning state is reported.
            if (onOpenTargetScreen != null) {
                checkConditionsForScanning()
            }
            // Reports the delegates' state as read at this point, separately from the recheck
            // above; for example, with permissions granted, Bluetooth off and location on, it
            // passes true, false, true.
            notifyWarningCallback()
        }
    }

    fun onDetach() {
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) { "To use ${::onDetach.name} please install either onBackFromSettings or onToggleSensorWarnings callback" }
        resumePending.set(true)
    }

    /**
     * onEverythingIsOk defaults to returning true, and unlike the check methods this one does not
     * require onOpenTargetScreen.
     */
    fun openSensorSettings(onEverythingIsOk: () -> Boolean = { true }) {
        // ensure needed bluetooth and location api are non null
        checkNotNull(bluetoothDelegate) { "To use ${::openSensorSettings.name} please install bluetoothDelegate property" }
        checkNotNull(locationDelegate) { "To use ${::openSensorSettings.name} please install locationDelegate property" }

        // ensure exit callbacks are non null
        checkNotNull(onBackFromSettings ?: onToggleSensorWarnings) { "To use ${::openSensorSettings.name} please install either onBackFromSettings or onToggleSensorWarnings callback" }
        when {
            // Conditions are tested in order and only the first failing one is acted on: with
            // permissions missing and Bluetooth off, only router.onStart runs. Comparing with
            // false means a null result never matches. Each failing branch calls onDetach so that
            // the next onAttach handles the return.
            bluetoothDelegate?.hasAllPermissions() == false -> {
                // front: app permissions missing
                router.onStart()
                onDetach()
            }
            bluetoothDelegate?.isHrReady() == false -> {
                // front: bluetooth is disabled
                router.onStop()
                onDetach()
            }
            locationDelegate != null && !locationDelegate.isLocationEnabled() -> {
                // front: location is disabled
                router.onPause()
                onDetach()
            }
            else -> {
                // everything is ok
                if (onEverythingIsOk()) {
                    // Runs only when onEverythingIsOk returns true; this branch does not call
                    // onDetach, so no pending return is recorded.
                    onBackFromSettings?.invoke()
                }
            }
        }
    }

}
