package com.torrodex.coach.blesensor

import android.bluetooth.BluetoothDevice
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.torrodex.coach.blesensor.exceptions.DCBleTransitiveException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.UUID

/**
 * One heart-rate sensor, known by its MAC address. The connection, once made, is kept until
 * [disconnect], and every observer of the heart rate shares it.
 */
class DCBleSensor internal constructor(
    private val manager: DCBleManager,
    val macAddress: String
) {

    companion object {
        /** Android device types that can be a BLE sensor. */
        val SUPPORTED_DEVICE_TYPES = setOf(BluetoothDevice.DEVICE_TYPE_LE, BluetoothDevice.DEVICE_TYPE_DUAL)

        /** The Heart Rate Measurement characteristic (0x2A37). */
        val HEART_RATE_MEASUREMENT: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")

        /**
         * Reads the heart rate of a Heart Rate Measurement value: bit 0 of the flags tells whether
         * it is one byte or two bytes, little endian.
         */
        fun parseHeartRate(value: ByteArray): Int {
            val flags = value[0].toInt()
            return if (flags and 0x01 == 0) value[1].toInt() and 0xFF
            else (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
        }
    }

    private val keepAlive = CompositeDisposable()

    private val device: RxBleDevice by lazy { manager.rxBleClient.getBleDevice(macAddress) }

    private val connection: Observable<RxBleConnection> by lazy {
        Observable.defer { device.establishConnection(false) }
            .retry(manager.maxConnectionAttempts - 1L)
            .replay(1)
            .refCount()
    }

    /**
     * True while Android does not know this device (never seen by a scan nor bonded): connecting to
     * it then needs a scan, and so the location services.
     */
    val locationRequired: Boolean
        get() = manager.androidManager?.adapter
            ?.takeIf { android.bluetooth.BluetoothAdapter.checkBluetoothAddress(macAddress) }
            ?.getRemoteDevice(macAddress)
            ?.let { runCatching { it.type == BluetoothDevice.DEVICE_TYPE_UNKNOWN }.getOrDefault(true) }
            ?: true

    /** Connects (or joins the open connection) and emits it once. */
    fun connectMaybe(caller: String): Maybe<RxBleConnection> = Maybe.defer {
        synchronized(keepAlive) {
            if (keepAlive.size() == 0) {
                keepAlive += connection.subscribe({}, { error ->
                    manager.log("connection to ${logName()} lost: $error")
                    synchronized(keepAlive) { keepAlive.clear() }
                })
            }
        }
        manager.log("$caller connects to ${logName()}")
        connection.firstElement()
    }.onErrorResumeNext { error: Throwable ->
        Maybe.error(DCBleTransitiveException("DCBleSensor.connect(by $caller)", error))
    }

    /** The heart rate, in beats per minute, each time the sensor sends it. */
    fun observe(caller: String): Flowable<Int> = connection
        .flatMap { it.setupNotification(HEART_RATE_MEASUREMENT) }
        .flatMap { it }
        .map(::parseHeartRate)
        .onErrorResumeNext { error: Throwable ->
            Observable.error(DCBleTransitiveException("DCBleSensor.observe(by $caller)", error))
        }
        .toFlowable(BackpressureStrategy.LATEST)

    internal fun disconnect() = synchronized(keepAlive) { keepAlive.clear() }

    private fun logName() = DCBleSensorDescriptor(null, macAddress).toLogString(manager.logLevel == DCBleLogLevel.VERBOSE)
}
