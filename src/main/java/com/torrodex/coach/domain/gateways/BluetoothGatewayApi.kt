/*
 * Heart-rate sensors over Bluetooth: scan for them, connect (optionally remembering the sensor),
 * stream Int readings from one, and observe availability states; scan, connect, observe, stopScan
 * and disconnect each take a caller name.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import io.reactivex.Flowable
import io.reactivex.Maybe

interface BluetoothGatewayApi {
    fun scan(scanDuration: Int, caller: String): Flowable<HrSensor>
    fun connect(sensor: HrSensor, remember: Boolean, caller: String): Maybe<HrSensor>
    fun observe(sensor: HrSensor, caller: String): Flowable<Int>
    fun isBluetoothSensorEnabled(): Boolean
    fun stopScan(caller: String)
    fun disconnect(caller: String)
    fun protect(lock: String?)
    fun triggerCheck()
    fun observeStates(): Flowable<HrSensorAvailability>
    fun isHrSensorCached(sensor: HrSensor): Boolean
}
