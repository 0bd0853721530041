package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.domain.gateways.BluetoothGatewayApi
import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * The heart-rate sensors as the screens and the tracking see them: scanning, connecting, the
 * readings, and whether the phone lets a sensor be used now.
 */
class HrSensorProcessor @Inject constructor(private val gateway: BluetoothGatewayApi) {

    fun isBluetoothEnabled(): Boolean = gateway.isBluetoothSensorEnabled()

    /** True when the phone does not know the sensor yet, so reaching it needs the location on. */
    fun isBleCached(sensor: HrSensor): Boolean = gateway.isHrSensorCached(sensor)

    /** Every sensor found so far, in the order found, each time a new one shows up. */
    fun scan(caller: String, seconds: Int): Flowable<List<HrSensor>> = gateway.scan(seconds, caller)
        .scan(emptyList<HrSensor>()) { found, sensor ->
            if (found.any { it.macAddress == sensor.macAddress }) found else found + sensor
        }
        .skip(1)
        .distinctUntilChanged()

    fun stopScan(caller: String) = gateway.stopScan(caller)

    /** Connects the sensor the user picked and remembers it as the preferred one. */
    fun connect(caller: String, sensor: HrSensor): Maybe<HrSensor> = gateway.connect(sensor, true, caller)

    fun disconnect(caller: String) = gateway.disconnect(caller)

    /** The heart rate, in beats per minute. */
    fun observe(caller: String, sensor: HrSensor): Flowable<Int> = gateway.observe(sensor, caller)

    /**
     * Whether the sensor can be used now. The location only matters for a sensor the phone does
     * not know yet.
     */
    fun observeConnectionConditions(sensor: HrSensor): Flowable<HrSensorAvailability> = gateway.observeStates()
        .map { if (it == HrSensorAvailability.NO_LOCATION && !gateway.isHrSensorCached(sensor)) HrSensorAvailability.AVAILABLE else it }
        .doOnSubscribe { gateway.triggerCheck() }
}
