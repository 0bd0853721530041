/*
 * Decides whether a heart-rate sensor connection may be tried, then runs it, as an HrGate built on
 * the sensor scanner, the recording settings and the permission checker. Each public method wraps
 * its work in a Single, so nothing runs until subscription. connect first runs
 * checkConnectionConditions with logging on. Only READY_FOR_CONNECTION leads to searchHrSensor,
 * which keeps trying the last saved sensor until the timeout and maps the outcome to an
 * HrConnectionResult.
 */
package com.torrodex.coach.articles.bluetooth

import android.Manifest
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import com.torrodex.coach.articles.contract.SensorScanner
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.preprocessing.HrConnectionResult
import com.torrodex.coach.articles.preprocessing.HrGate
import com.torrodex.coach.articles.preprocessing.HrGateState
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * HR Gate implementation based on BlueTooth.
 */
class HrSensorPreProcessingGateway(
        private val bluetoothGateway: SensorScanner,
        private val sensorSettings: RecordingControl,
        private val permissionsInteractor: PermissionChecker
) : HrGate {

    companion object {
        private val logger by lazyLogger("HrSensorPreProcessingGateway")
    }

    /**
     * Runs the same checks as connect but with logging off, so polling the state writes no
     * warnings.
     */
    override fun observeState(): Single<HrGateState> =
            Single.fromCallable { checkConnectionConditions(false) }

    /**
     * Reports isScanning() as the Bluetooth-enabled flag, the same call checkConnectionConditions
     * uses to decide READY_FOR_CONNECTION.
     */
    override fun observeBluetoothEnabled(): Single<Boolean> =
            Single.fromCallable { bluetoothGateway.isScanning() }

    override fun connect(timeout: Int): Single<HrConnectionResult> {
        return Single.fromCallable { checkConnectionConditions(true) }
                .flatMap { checkResult ->
                    when (checkResult) {
                        // Any other state, such as FAILED_NO_HR_SENSOR, ends at once with
                        // FAILED_PRE_CONNECTION and never touches the sensor.
                        HrGateState.READY_FOR_CONNECTION -> searchHrSensor(timeout)
                        else -> Single.just(HrConnectionResult.FAILED_PRE_CONNECTION)
                    }
                }
    }

    @Suppress("RedundantLambdaArrow")
    private fun connectSensorIfPresent(sensor: HrSensor?): Single<Boolean> {
        if (sensor == null) {
            return Single.just(false)
        } else {
            // Any value emitted by connectSensor becomes true whatever it holds, while completing
            // with no value gives false.
            return bluetoothGateway.connectSensor(sensor, false, "PreProcessingGateway")
                    .map { result -> true }
                    .toSingle(false)
        }
    }

    /**
     * Only a TimeoutException, as raised by the timeout in searchHrSensor, counts as a timeout,
     * and every other error is a plain connection failure.
     */
    private fun toConnectionFailure(error: Throwable): HrConnectionResult {
        return when (error) {
            is TimeoutException -> HrConnectionResult.FAILED_CONNECTION_TIMEOUT
            else -> HrConnectionResult.FAILED_CONNECTION
        }
    }

    /**
     * Checks run in a fixed order and the first failing one decides the state: HR sensor present,
     * auto-connect on, connect permission on Android S and later, then Bluetooth via isScanning.
     * The debug flag only controls logging.
     */
    private fun checkConnectionConditions(debug: Boolean): HrGateState {
        return when {
            !sensorSettings.hasHrSensor() -> {
                if (debug)
                    logger.warn("HR not found")
                HrGateState.FAILED_NO_HR_SENSOR
            }
            !sensorSettings.isHrAutoConnectEnabled() -> {
                if (debug)
                    logger.warn("HR autoconnect disabled")
                HrGateState.FAILED_NO_HR_AUTO_CONNECT
            }
            VERSION.SDK_INT >= VERSION_CODES.S -> {
                when {
                    !permissionsInteractor.checkGranted(Manifest.permission.BLUETOOTH_CONNECT) -> {
                        when {
                            // Reached only when checkGranted fails, and isGranted then separates
                            // the banned case from a plainly missing permission.
                            permissionsInteractor.isGranted(Manifest.permission.BLUETOOTH_CONNECT) -> {
                                if (debug)
                                    logger.warn("Bluetooth banned connect permission")
                                HrGateState.FAILED_BANNED_BLUETOOTH_CONNECT_PERMISSION
                            }
                            else -> {
                                if (debug)
                                    logger.warn("Bluetooth no connect permission")
                                HrGateState.FAILED_NO_BLUETOOTH_CONNECT_PERMISSION
                            }
                        }
                    }

                    bluetoothGateway.isScanning() -> {
                        if (debug)
                            logger.info("Bluetooth enabled")
                        HrGateState.READY_FOR_CONNECTION
                    }

                    else -> {
                        if (debug)
                            logger.warn("Bluetooth disabled")
                        HrGateState.FAILED_NO_BLUETOOTH
                    }
                }
            }
            // Before Android S no connect permission is checked, so isScanning alone decides.
            bluetoothGateway.isScanning() -> {
                if (debug)
                    logger.info("Bluetooth enabled")
                HrGateState.READY_FOR_CONNECTION
            }
            else -> {
                if (debug)
                    logger.warn("Bluetooth disabled")
                HrGateState.FAILED_NO_BLUETOOTH
            }
        }
    }

    private fun searchHrSensor(timeout: Int): Single<HrConnectionResult> {
        // defer reads the last sensor only at subscription. forgetDevice("PreProcessing") runs on
        // subscribe, and forgetDevice(null) runs only on dispose, not after success or error.
        return Single.defer { connectLastSensor() }
                .doOnSubscribe { bluetoothGateway.forgetDevice("PreProcessing") }
                .doOnDispose { bluetoothGateway.forgetDevice(null) }
                .timeout(timeout.toLong(), TimeUnit.SECONDS)
                .map {
                    // With timeout 10, no result within 10 seconds raises a TimeoutException,
                    // which onErrorReturn turns into FAILED_CONNECTION_TIMEOUT, while a false
                    // result becomes FAILED_CONNECTION.
                    if (it == true) HrConnectionResult.CONNECTED
                    else HrConnectionResult.FAILED_CONNECTION
                }
                .onErrorReturn { toConnectionFailure(it) }
    }

    // Keeps retrying on error; the caller's timeout ends the attempts.
    private fun connectLastSensor(): Single<Boolean> {
        // Each retry calls getLastSensor again, so a sensor saved during the attempts is picked
        // up, and a null sensor gives false and ends the retries.
        return connectSensorIfPresent(sensorSettings.getLastSensor())
                .onErrorResumeNext { connectLastSensor() }
    }
}
