/*
 * Adapts a DCBleManager to the SensorScanner contract, so that every operation either drives the
 * manager or reads one of its flags. Reads, connects, state observation and scans get a BLE sensor
 * by MAC address, or a stream from the manager. They pass errors through classify and turn results
 * into HrSensor or Availability values. The atomic caller name set by forgetDevice decides whether
 * removeSensorListener disconnects or only records a rejection, so protection must be set before a
 * disconnect request for it to apply.
 */
package com.torrodex.coach.articles.bluetooth

import android.annotation.SuppressLint
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.SensorScanner
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.export.LogMessage
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.blesensor.DCBleManager
import com.torrodex.coach.blesensor.DCBleManagerState
import com.torrodex.coach.blesensor.exceptions.classify
import java.util.concurrent.atomic.AtomicReference
import org.slf4j.Logger

/**
 * Implementation that uses Bluetooth to scan and connect sensors.
 */
class BluetoothGateway(
    private val crashReporter: CrashReportGatewayApi,
    private val sensorSettings: RecordingControl,
    private val manager: DCBleManager,
    private val loggingGateway: TypePermissions
) : SensorScanner {

    companion object LoggerHolder {
        private val LOGGER: Logger by lazyLogger("DCBluetoothGateway")
    }

    // Caller that currently protects the sensor connection against disconnect requests, or null.
    private val protectingCaller = AtomicReference<String?>(null)

    /**
     * Disconnects only while no caller holds protection; otherwise nothing is disconnected, a
     * warning is logged and a BLE status entry naming the protector is recorded.
     */
    override fun removeSensorListener(caller: String) {
        if (protectingCaller.get() == null) {
            // The lambdas either trace success or report the throwable to the crash reporter
            // together with its class name.
            manager.disconnect(caller).S(
                { LOGGER.trace("disconnected from all sensors successfully") },
                { crashReporter.logError("disconnection from all sensors failed with ${it::class.java}", it) }
            )
        } else {
            LOGGER.warn("{} requested disconnect, but sensor was protected by {}", caller, protectingCaller.get())
            loggingGateway.recordStatus(
                ExportService.ExportType.BLE,
                LogMessage("DCBluetoothGateway", "disconnect rejected, cause sensor protected by ${protectingCaller.get()}")
            )
        }
    }

    override fun stopScanning() {
        manager.triggerBluetoothStateCheck()
    }

    @SuppressLint("MissingPermission")
    override fun addSensorListener(caller: String) {
        // Asks the manager to stop its scanner on behalf of caller, and reports any failure to the
        // crash reporter with its class name.
        manager.stopScanner(caller).S(
            { LOGGER.trace("stopScan successfully") },
            { crashReporter.logError("stopScan failed with ${it::class.java}", it) }
        )
    }

    /**
     * The lambda given to K0 classifies an error and wraps the result in a one-item Flowable.
     */
    override fun readSensorValue(sensor: HrSensor, caller: String): Flowable<Int> {
        return manager.getBleSensor(sensor.macAddress)
            .observe(caller)
            .K0 { Flowable.just(it.classify()) }
    }

    override fun forgetDevice(caller: String?) {
        // A non-null caller turns protection on for removeSensorListener and null turns it off;
        // the latest call wins, and no check is made of who set it before.
        protectingCaller.set(caller)
        LOGGER.debug(if (caller == null) "sensor connection unprotected" else "sensor connection protected by {}", caller)
    }

    override fun isSensorConnected(sensor: HrSensor): Boolean {
        // The answer is the locationRequired flag of the manager's sensor for this MAC address.
        return manager.getBleSensor(sensor.macAddress).locationRequired
    }

    override fun connect(sensor: HrSensor, remember: Boolean, caller: String): Maybe<HrSensor> {
        // The caller's own HrSensor is emitted in place of the connection result; errors are
        // classified first.
        return manager.getBleSensor(sensor.macAddress).connectMaybe(caller)
            .C { sensor }
            .I { Maybe.r(it.classify()) }
            .p {
                // The sensor saved is the caller's own argument, emitted by C, and it is saved
                // only when remember is true.
                if (remember)
                    sensorSettings.saveSensor(it.name, it.macAddress)
            }
    }

    override fun observeStates(): Flowable<Availability> {
        // LATEST keeps only the newest manager state when the subscriber falls behind.
        return manager.observeBluetoothStates().toFlowable(BackpressureStrategy.LATEST)
            .K0 { Flowable.just(it.classify()) }
            .A0 {
                // A missing or a disabled adapter both map to NO_BLUETOOTH. Because this when has
                // no else, every new manager state needs its own branch here.
                when (it) {
                    DCBleManagerState.READY -> Availability.AVAILABLE
                    DCBleManagerState.BLUETOOTH_NOT_AVAILABLE -> Availability.NO_BLUETOOTH
                    DCBleManagerState.BLUETOOTH_NOT_ENABLED -> Availability.NO_BLUETOOTH
                    DCBleManagerState.LOCATION_SERVICES_NOT_ENABLED -> Availability.NO_LOCATION
                    DCBleManagerState.LOCATION_PERMISSION_NOT_GRANTED -> Availability.NO_PERMISSION
                }
            }
    }

    override fun isScanning(): Boolean {
        // The result is the manager's isBluetoothSensorEnabled flag.
        return manager.isBluetoothSensorEnabled
    }

    override fun scanSensors(scanDuration: Int, caller: String): Flowable<HrSensor> {
        // DROP discards scan results that the subscriber is not ready for, and each kept result
        // becomes a new HrSensor built from its name and MAC address.
        return manager.scanHeartRateSensor(scanDuration, false, caller).toFlowable(BackpressureStrategy.DROP)
            .K0 { Flowable.just(it.classify()) }
            .A0 { HrSensor(it.name, it.macAddress) }
            .K()
    }

}
