package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.s21.n
import com.torrodex.coach.articles.dk.Availability
import com.torrodex.coach.articles.dk.Device

/**
 * Scan, connect and heart-rate calls carry a caller string; isPaired and isScanning do not.
 */
interface SensorScanner {
    fun connect(caller: String, sensor: Device): n<Device>
    fun startScan(caller: String)
    fun isPaired(sensor: Device): Boolean
    fun observeAvailability(sensor: Device): i<Availability>
    /**
     * scanDuration is an Int; its unit is set by the implementation.
     */
    fun scanDevices(caller: String, scanDuration: Int): i<List<Device>>
    fun observeHeartRate(caller: String, sensor: Device): i<Int>
    fun stopScan(caller: String)
    fun isScanning(): Boolean
}
