/*
 * Guards Bluetooth-dependent features for a presenter. It checks that Bluetooth is on, asking the
 * view model to request it otherwise, and checks location permissions, leading the user through
 * the ASK_BLE_PERM prompt and possibly ASK_BLE_PERM_CONFIRM before asking the system. Outcomes
 * reach the caller as a DCPermission passed to the supplied action. init must be called first,
 * because the view model, error handler and lifecycle container are lateinit. Each prompt's
 * subscription lives in its own container, is cleared before resubscribing, and is also added to
 * the lifecycle container.
 */
package com.torrodex.coach.presentation.common.delegates.bluetooth

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.entities.permission.DCPermission
import com.torrodex.coach.domain.interactors.HrSensorProcessor
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.ChromaResult
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class BluetoothPresenterDelegate @Inject constructor(
        private val permissionsProvider: PermissionsProvider,
        private val chromaController: ChromaController,
        private val hrProcessor: HrSensorProcessor
) {

    companion object {
        /**
         * Ready-made outcomes: OK when both location permissions are already granted, NOK when the
         * user backs out or declines.
         */
        val PERMISSION_OK = DCPermission(ACCESS_FINE_LOCATION, true, false)
        val PERMISSION_NOK = DCPermission(ACCESS_FINE_LOCATION, false, false)
    }

    private lateinit var errorHandler: ErrorPresentationHandler
    /**
     * Caller-owned container; unsubscribeOnDestroy adds every subscription here, so disposing it
     * ends all of them.
     */
    private lateinit var lifecycleTracker: CompositeDisposable
    private lateinit var viewModel: BluetoothViewModel

    /**
     * Separate containers let each flow be restarted with clear() without cancelling the others.
     */
    private val bleRequestDisposable = CompositeDisposable()
    private val bleConfirmDisposable = CompositeDisposable()
    private val requestPermissionsDisposable = CompositeDisposable()

    fun init(subscriptions: CompositeDisposable,
             errorHandler: ErrorPresentationHandler,
             viewModel: BluetoothViewModel) {
        this.lifecycleTracker = subscriptions
        this.errorHandler = errorHandler
        this.viewModel = viewModel
    }

    /**
     * If Bluetooth is off, onSuccess is not called here; the view model is asked to request
     * Bluetooth instead.
     */
    fun checkBluetoothSensor(onSuccess: () -> Unit) {
        if (isBleSensorEnabled()) {
            onSuccess()
        } else {
            viewModel.requestBluetooth()
        }
    }

    fun isBleSensorEnabled(): Boolean {
        return hrProcessor.isBluetoothEnabled()
    }

    /**
     * Requires both coarse and fine location; BLUETOOTH is not checked here, although
     * requestPermissions asks for it.
     */
    fun isAllBlePermissionsGranted() = permissionsProvider.isGranted(ACCESS_COARSE_LOCATION) &&
            permissionsProvider.isGranted(ACCESS_FINE_LOCATION)

    /**
     * With both permissions present, the action runs at once with PERMISSION_OK. Otherwise the
     * prompt decides: the main button requests permissions, other buttons open the confirmation,
     * and back gives PERMISSION_NOK.
     */
    fun checkAllBlePermissions(action: (DCPermission) -> Unit) {
        if (isAllBlePermissionsGranted()) {
            action(PERMISSION_OK)

        } else {
            chromaController.show(Chroma.ASK_BLE_PERM)
            // Drops a listener left from an earlier call so only one subscription answers this
            // prompt.
            bleRequestDisposable.clear()

            // doFinally empties the container when the stream ends or is disposed.
            val disposable = chromaController.observeChromaNextAction(Chroma.ASK_BLE_PERM)
                    .doFinally { bleRequestDisposable.clear() }
                    .subscribe {
                        if (it is ChromaResult.ButtonClicked) {
                            when (it.id) {
                                Chroma.ButtonKind.BUTTON_KIND_MAIN -> requestPermissions(action)
                                else -> showConfirm(action)
                            }
                        } else if (it == ChromaResult.BackClicked) {
                            action(PERMISSION_NOK)
                        } else if (it == ChromaResult.TimedOut) {
                            throw IllegalArgumentException("Unexpected timer on ASK_BLE_PERM")
                        }
                    }

            // Tracked locally for the next clear() and in the lifecycle container for disposal
            // with the screen.
            bleRequestDisposable += disposable.unsubscribeOnDestroy()
        }
    }

    private fun requestPermissions(action: (DCPermission) -> Unit) {
        // Only the latest system permission request stays subscribed.
        requestPermissionsDisposable.clear()

        val disposable: Disposable = permissionsProvider
                .requestEachCombined(BLUETOOTH, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
                .subscribe({
                    // The combined DCPermission from the three requested permissions goes to the
                    // action unchanged; errors go to the error handler instead.
                    action(it)
                }, { error ->
                    errorHandler.unexpected(error, "requestPermission()")
                })

        requestPermissionsDisposable += disposable.unsubscribeOnDestroy()
    }

    /**
     * Second chance after the first prompt is declined: the main button requests permissions,
     * while any other button or back gives PERMISSION_NOK.
     */
    private fun showConfirm(action: (DCPermission) -> Unit) {
        chromaController.show(Chroma.ASK_BLE_PERM_CONFIRM)
        bleConfirmDisposable.clear()

        val disposable = chromaController.observeChromaActions(Chroma.ASK_BLE_PERM_CONFIRM)
                .doFinally { bleConfirmDisposable.clear() }
                .subscribe {
                    if (it is ChromaResult.ButtonClicked) {
                        when (it.id) {
                            Chroma.ButtonKind.BUTTON_KIND_MAIN -> requestPermissions(action)
                            else -> action(PERMISSION_NOK)
                        }
                    } else if (it == ChromaResult.BackClicked) {
                        action(PERMISSION_NOK)
                    } else if (it == ChromaResult.TimedOut) {
                        throw IllegalArgumentException("Unexpected timer on ASK_BLE_PERM_CONFIRM")
                    }
                }
        bleConfirmDisposable += disposable.unsubscribeOnDestroy()
    }

    /**
     * Adds the disposable to the lifecycle container and returns the same instance, so callers can
     * also keep it in a local container.
     */
    private fun Disposable.unsubscribeOnDestroy(): Disposable = also {
        lifecycleTracker += this
    }
}
