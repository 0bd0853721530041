/*
 * Checks whether the preferred heart-rate sensor can be connected, then tries to connect to it
 * over Bluetooth. checkConnectionConditions and connect share the ordered checks in
 * checkConditions, and only connect logs the failing step. When the checks pass, searchHrSensor
 * retries waitForFirstMeasure and brackets the attempt with protect calls on the Bluetooth
 * gateway. It then maps the outcome or a timeout to a ConnectionHrResult. Nothing runs until
 * subscription.
 */
package com.torrodex.coach.device.bluetooth

import com.torrodex.coach.domain.activity.preprocessing.ConnectionHrResult
import com.torrodex.coach.domain.activity.preprocessing.HrSensorPreProcessingGatewayApi
import com.torrodex.coach.domain.activity.preprocessing.PreConnectionHrResult
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.BluetoothGatewayApi
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import toothpick.InjectConstructor

@InjectConstructor
class HrSensorPreProcessingGateway(
        private val bluetoothGateway: BluetoothGatewayApi,
        private val sensorSettings: DCPreferredSensor
) : HrSensorPreProcessingGatewayApi {

    companion object {
        private val log by lazyLogger("HrSensorPreProcessingGateway")
    }

    override fun checkConnectionConditions(): Single<PreConnectionHrResult> {
        return Single.fromCallable { checkConditions(false) }
    }

    /**
     * Any check result other than READY_FOR_CONNECTION becomes FAILED_PRE_CONNECTION without
     * touching the sensor.
     */
    override fun connect(timeoutSeconds: Int): Single<ConnectionHrResult> {
        return Single.fromCallable {
            checkConditions(true)
        }.flatMap { checkResult ->
            when (checkResult) {
                PreConnectionHrResult.READY_FOR_CONNECTION -> searchHrSensor(timeoutSeconds)
                else -> Single.just(ConnectionHrResult.FAILED_PRE_CONNECTION)
            }
        }
    }

    override fun bluetoothEnabled(): Single<Boolean> = Single.fromCallable { bluetoothGateway.isBluetoothSensorEnabled() }

    /**
     * The timeout counts from subscription and covers every retry. doFinally resets protect on
     * success, error or timeout alike. For example, with 30 seconds and constant errors, the
     * result is FAILED_CONNECTION_TIMEOUT after 30 seconds.
     */
    private fun searchHrSensor(timeout: Int): Single<ConnectionHrResult> = Single.defer {
                // Keeps retrying on every error until the timeout fires
                fun wait(): Single<Boolean> = waitForFirstMeasure(sensorSettings.sensor).onErrorResumeNext { wait() }
                // A false value is not an error, so it ends the loop at once with
                // FAILED_CONNECTION.
                wait()
            }
            .doOnSubscribe { bluetoothGateway.protect("PreProcessing") }
            .doFinally { bluetoothGateway.protect(null) }
            .timeout(timeout.toLong(), TimeUnit.SECONDS)
            .map { if (it) ConnectionHrResult.CONNECTED else ConnectionHrResult.FAILED_CONNECTION }
            .onErrorReturn { err ->
                when (err) {
                    is TimeoutException -> ConnectionHrResult.FAILED_CONNECTION_TIMEOUT
                    else -> ConnectionHrResult.FAILED_CONNECTION
                }
            }

    /**
     * Order matters. With no sensor configured, the result is FAILED_NO_HR_SENSOR even if
     * Bluetooth is off. The debug flag only controls logging.
     */
    private fun checkConditions(debug: Boolean): PreConnectionHrResult = when {
        !sensorSettings.exists() -> {
            if (debug) {
                log.warn("HR not found")
            }
            PreConnectionHrResult.FAILED_NO_HR_SENSOR
        }
        !sensorSettings.isAutoConnectEnabled -> {
            if (debug) {
                log.warn("HR autoconnect disabled")
            }
            PreConnectionHrResult.FAILED_NO_HR_AUTO_CONNECT
        }
        bluetoothGateway.isBluetoothSensorEnabled() -> {
            if (debug) {
                log.info("Bluetooth enabled")
            }
            PreConnectionHrResult.READY_FOR_CONNECTION
        }
        else -> {
            if (debug) {
                log.warn("Bluetooth disabled")
            }
            PreConnectionHrResult.FAILED_NO_BLUETOOTH
        }
    }

    /**
     * A null sensor yields false immediately. An emitted item becomes true and completion with no
     * item becomes false. Errors reach the retry loop.
     */
    private fun waitForFirstMeasure(sensor: HrSensor?): Single<Boolean> = sensor?.let {
        bluetoothGateway.connect(it, false, "PreProcessingGateway")
                .map { true }
                .toSingle(false)
    } ?: Single.just(false)


    @InjectConstructor
    class Provider(gateway: HrSensorPreProcessingGateway) : DIProvider<HrSensorPreProcessingGateway>(gateway)
}
