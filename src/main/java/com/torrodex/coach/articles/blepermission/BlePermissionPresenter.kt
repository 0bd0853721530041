/*
 * Runs the Bluetooth permission flow: it checks grants through PermissionChecker and, when some
 * are missing, opens an explanatory chroma screen, possibly a confirmation screen, then the system
 * request, handing the resulting Permission to the caller's action. attach must run first on any
 * path that subscribes or reaches viewModel, since errorHandler, lifecycleTracker and viewModel
 * are lateinit. Each stage owns a CompositeDisposable that is cleared before it subscribes again,
 * and every subscription is also registered with the caller's tracker, so disposing that tracker
 * stops the flow.
 */
package com.torrodex.coach.articles.blepermission

import android.Manifest
import android.os.Build
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaAction
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.contracts.SensorScanner
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.permissions.Permission
import com.torrodex.coach.articles.permissions.PermissionChecker
import io.reactivex.disposables.Disposable
import com.github.terrakok.cicerone.Router
import io.reactivex.disposables.CompositeDisposable

class BlePermissionPresenter(
        private val permissionsProvider: PermissionChecker,
        private val chromaController: ChromaController,
        private val chromaRouter: Router,
        private val hrProcessor: SensorScanner
) {

    companion object {
        /**
         * API 31 (S) and above need BLUETOOTH_CONNECT and BLUETOOTH_SCAN; older versions ask for
         * fine and coarse location instead.
         */
        private val permissions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    listOf(
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN
                    )
                } else {
                    listOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }

        /**
         * Both Permission values carry the whole set as one comma-joined name, e.g.
         * "android.permission.BLUETOOTH_CONNECT,android.permission.BLUETOOTH_SCAN" on S and above;
         * they differ only in the second argument.
         */
        private val requestWithRationale = Permission(permissions.joinToString(","), true, false)
        /**
         * Reported when the user backs out or declines, with no system request made.
         */
        private val requestPlain = Permission(permissions.joinToString(","), false, false)
    }

    private lateinit var viewModel: BlePermissionViewModel
    private lateinit var errorHandler: ErrorPresentationHandler
    private lateinit var lifecycleTracker: CompositeDisposable
    private val permissionSubscriptions = CompositeDisposable()

    private val confirmSubscriptions = CompositeDisposable()

    private val requestSubscriptions = CompositeDisposable()

    /**
     * Versions up to R (API 30) get ASK_BLE_PERM, later ones the Android S variant, matching the
     * switch point of the permissions list.
     */
    private val askPermissionType: Chroma
        get() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) Chroma.ASK_BLE_PERM
        else Chroma.ASK_BLE_PERMISSION_ANDROID_S

    private val confirmPermissionType: Chroma
        get() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) Chroma.ASK_BLE_PERM_CONFIRM
        else Chroma.ASK_BLE_PERM_CONFIRM_ANDROID_S

    fun attach(
            subscriptions: CompositeDisposable,
            errorHandler: ErrorPresentationHandler,
            viewModel: BlePermissionViewModel
    ) {
        this.errorHandler = errorHandler
        this.lifecycleTracker = subscriptions
        this.viewModel = viewModel
    }

    /**
     * Invokes [action] right away when all permissions are granted, otherwise asks the user before requesting them.
     */
    fun checkAllBlePermissions(action: (permission: Permission) -> Unit) {
        // When everything is granted, the action runs at once with requestWithRationale and no
        // screen opens.
        if (hasAllPermissions()) {
            action(requestWithRationale)
        } else {
            chromaController.openChroma(chromaRouter, askPermissionType)
            // Clearing drops a subscription left by an earlier call, so repeated calls do not
            // stack listeners on the ask screen.
            permissionSubscriptions.clear()
            permissionSubscriptions.add(
                    chromaController.awaitFirstAction(askPermissionType)
                            .s { permissionSubscriptions.clear() }
                            .Y { chromaAction ->
                                when (chromaAction) {
                                    is ChromaAction.CLICKED -> when (chromaAction.buttonKind) {
                                        // The main button goes straight to the system request; any
                                        // other button opens the confirmation screen as a second
                                        // chance.
                                        Chroma.ButtonKind.BUTTON_KIND_MAIN -> requestPermissions(action)
                                        else -> showConfirm2(action)
                                    }
                                    ChromaAction.BackClicked -> action(requestPlain)
                                    // A timeout is not expected on this screen, so it is raised as
                                    // an IllegalArgumentException inside the subscriber.
                                    ChromaAction.TimedOut -> throw IllegalArgumentException("Unexpected timer on ASK_BLE_PERM")
                                }
                            }
                            .bindToLifecycle()
            )

        }
    }

    /**
     * Requests every permission for the current API level in one call and forwards each emitted
     * Permission to the action; errors go to errorHandler tagged "requestPermission()". Clearing
     * first cancels a request still pending from an earlier call.
     */
    private fun requestPermissions(action: (Permission) -> Unit) {
        requestSubscriptions.clear()
        requestSubscriptions.add(
                permissionsProvider.requestEachCombined2(*permissions.toTypedArray())
                        .subscribe({ permission -> action(permission) }, { errorHandler.reportUnexpected(it, "requestPermission()") })
                        .bindToLifecycle()
        )
    }

    /**
     * Second chance after the user skips the first screen: only the main button leads to the
     * system request, while any other button or back reports requestPlain.
     */
    private fun showConfirm2(action: (Permission) -> Unit) {
        chromaController.openChroma(chromaRouter, confirmPermissionType)
        confirmSubscriptions.clear()
        confirmSubscriptions.add(
                chromaController.observeActions(confirmPermissionType)
                        .N { confirmSubscriptions.clear() }
                        .d1 { chromaAction ->
                            when (chromaAction) {
                                is ChromaAction.CLICKED -> when (chromaAction.buttonKind) {
                                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> requestPermissions(action)
                                    else -> action(requestPlain)
                                }
                                ChromaAction.BackClicked -> action(requestPlain)
                                ChromaAction.TimedOut -> throw IllegalArgumentException("Unexpected timer on ASK_BLE_PERM_CONFIRM")
                            }
                        }
                        .bindToLifecycle()
        )
    }

    /**
     * Returns Unit when onSuccess or viewModel.proceed() ran; otherwise returns what
     * onAndroidSFail returns, or null if it was not given. Example: on API 33 with the sensor not
     * ready and BLUETOOTH_SCAN denied, only onAndroidSFail runs.
     */
    fun ensurePermissions(
            onSuccess: () -> Unit,
            onAndroidSFail: (()->Unit)? = null
    ): Unit? {
        if (isHrReady()) {
            onSuccess()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasBluetoothPermissions()) {
            // Reached below S without checking location permissions, or on S and above when both
            // Bluetooth permissions are granted.
            viewModel.proceed()
        } else {
            return onAndroidSFail?.invoke()
        }
        return Unit
    }

    /**
     * Registers the disposable with the tracker from attach and returns it unchanged, so the
     * caller can still add it to a stage's own CompositeDisposable.
     */
    private fun <T : Disposable> T.bindToLifecycle(): T {
        lifecycleTracker.add(this)
        return this
    }

    fun hasAllPermissions(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> hasBluetoothPermissions()
            else -> hasLocationPermissions()
        }
    }

    /**
     * Both location permissions must be granted; the check stops at the first one that is not.
     */
    private fun hasLocationPermissions(): Boolean =
            permissionsProvider.checkGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && permissionsProvider.checkGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun hasBluetoothPermissions(): Boolean =
            permissionsProvider.checkGranted(Manifest.permission.BLUETOOTH_SCAN)
                    && permissionsProvider.checkGranted(Manifest.permission.BLUETOOTH_CONNECT)

    fun isHrReady() = hrProcessor.isReady()

}
