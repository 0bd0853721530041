/*
 * Heart-rate sensor pre-processing gateway: condition check, connection with a timeout in seconds,
 * Bluetooth check.
 */
package com.torrodex.coach.domain.activity.preprocessing

import io.reactivex.Single

interface HrSensorPreProcessingGatewayApi {
    fun checkConnectionConditions(): Single<PreConnectionHrResult>
    fun connect(timeoutSeconds: Int): Single<ConnectionHrResult>
    fun bluetoothEnabled(): Single<Boolean>
}
