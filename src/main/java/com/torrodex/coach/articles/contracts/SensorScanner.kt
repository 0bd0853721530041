package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.dk.Device

/**
 * Scan, connect and heart-rate calls carry a caller string; isPaired and isScanning do not.
 */
interface SensorScanner {
    fun connect(caller: String, sensor: Device): Maybe<Device>
    fun startScan(caller: String)
    fun isPaired(sensor: Device): Boolean
    fun observeAvailability(sensor: Device): Flowable<Availability>
    /**
     * scanDuration is an Int; its unit is set by the implementation.
     */
    fun scanDevices(caller: String, scanDuration: Int): Flowable<List<Device>>
    fun observeHeartRate(caller: String, sensor: Device): Flowable<Int>
    fun stopScan(caller: String)
    fun isScanning(): Boolean
}
