/*
 * Declares scanning for HrSensor devices, connecting to one, checking pairing, and observing
 * availability and heart-rate Ints as Flowables. Most calls take a caller string, and connect
 * returns a Maybe.
 */
package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.entities.sensor.HrSensor
interface SensorScanner {
    fun connect(caller: String, sensor: HrSensor): Maybe<HrSensor>
    fun startScan(caller: String)
    fun isPaired(sensor: HrSensor): Boolean
    fun observeAvailability(sensor: HrSensor): Flowable<Availability>
    fun scanDevices(caller: String, scanDuration: Int): Flowable<List<HrSensor>>
    fun observeHeartRate(caller: String, sensor: HrSensor): Flowable<Int>
    fun stopScan(caller: String)
    fun isScanning(): Boolean
}
