/*
 * Exposes the heart-rate sensor operations of DCBleManager behind BluetoothGatewayApi. It turns
 * the manager's streams into Rx values of domain types and passes every stream error through
 * classify(). connect, observe and isHrSensorCached address a sensor only by its MAC address, and
 * observeStates maps manager states to HrSensorAvailability. A shared sensorLock, set through
 * protect(), decides whether disconnect() reaches the manager. While the lock holds a name,
 * disconnect requests are logged and refused. stopScan and disconnect subscribe on their own and
 * send failures to the crash reporter instead of returning them.
 */
package com.torrodex.coach.device.bluetooth

import com.torrodex.coach.blesensor.DCBleManager
import com.torrodex.coach.blesensor.DCBleManagerState
import com.torrodex.coach.blesensor.exceptions.classify
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi
import com.torrodex.coach.domain.gateways.BluetoothGatewayApi
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import toothpick.InjectConstructor
import java.util.concurrent.atomic.AtomicReference

@InjectConstructor
class BluetoothGateway(
    private val crashReporter: CrashReportGatewayApi,
    private val sensorSettings: DCPreferredSensor,
    private val manager: DCBleManager,
    private val bleLogger: BleLoggingGatewayApi
) : BluetoothGatewayApi {
    /**
     * Basic toothpick provider.
     */
    @InjectConstructor
    class Provider(it: BluetoothGateway) : DIProvider<BluetoothGateway>(it)

    /**
     * The lock applied to the manager
     */
    private val sensorLock = AtomicReference<String>(null)

    /**
     * DROP discards results the subscriber has not yet requested. distinctUntilChanged then
     * suppresses an entry equal to the one just emitted, so back-to-back repeats of the same
     * device appear once.
     */
    override fun scan(scanDuration: Int, caller: String): Flowable<HrSensor> =
        manager.scanHeartRateSensor(scanDuration, false, caller)
            .toFlowable(BackpressureStrategy.DROP)
            .onErrorResumeNext { error: Throwable -> Flowable.error(error.classify()) }
            .map { HrSensor(it.name, it.macAddress) }
            .distinctUntilChanged()

    /**
     * The emitted value is the sensor passed in, not anything read from the connection. It is
     * stored as the preferred sensor only on success with remember set, so a failed connect never
     * overwrites the saved choice.
     */
    override fun connect(sensor: HrSensor, remember: Boolean, caller: String): Maybe<HrSensor> =
        manager.getBleSensor(sensor.macAddress)
            .connectMaybe(caller)
            .map { sensor }
            .onErrorResumeNext { error: Throwable -> Maybe.error(error.classify()) }
            .doOnSuccess {
                if (remember) sensorSettings.set(it.name, it.macAddress)
            }

    override fun observe(sensor: HrSensor, caller: String): Flowable<Int> =
        manager.getBleSensor(sensor.macAddress)
            .observe(caller)
            .onErrorResumeNext { error: Throwable -> Flowable.error(error.classify()) }

    override fun isBluetoothSensorEnabled(): Boolean = manager.isBluetoothSensorEnabled

    /**
     * The subscription is not kept, so callers cannot wait for or cancel the stop. A failure is
     * only sent to the crash reporter, tagged with the exception class.
     */
    override fun stopScan(caller: String) {
        manager.stopScanner(caller).subscribe(
            { log.trace("stopScan successfully") },
            { crashReporter.log("stopScan failed with ${it.javaClass}", it) }
        )
    }

    override fun disconnect(caller: String) {
        // A null lock means nobody protects the connection, so all sensors are disconnected. Any
        // other value refuses the request and records both the caller and the lock holder. For
        // example, after protect("workout"), disconnect("settings") only logs a warning naming
        // settings and workout.
        when (sensorLock.get()) {
            null -> {
                manager.disconnect(caller).subscribe(
                    { log.trace("disconnected from all sensors successfully") },
                    { crashReporter.log("disconnection from all sensors failed with ${it.javaClass}", it) }
                )
            }
            else -> {
                log.warn("{} requested disconnect, but sensor was protected by {}", caller, sensorLock.get())
                // The text is wrapped in a MessageProvider, so it is only built when the gateway
                // calls getMessage(). At that point it reads the lock again.
                bleLogger.writeLine("DCBluetoothGateway", object : BleLoggingGatewayApi.MessageProvider {
                    override fun getMessage(): String = "disconnect rejected, cause sensor protected by ${sensorLock.get()}"
                })
            }
        }
    }

    /**
     * Replaces any earlier lock without checking who holds it. Passing null lifts protection, so
     * the next disconnect goes through.
     */
    override fun protect(lock: String?) {
        sensorLock.set(lock)
        log.debug(if (lock == null) "sensor connection unprotected" else "sensor connection protected by {}", lock)
    }

    override fun triggerCheck() = manager.triggerBluetoothStateCheck()

    /**
     * LATEST keeps only the newest state while a subscriber lags, so a slow consumer skips
     * intermediate states rather than buffering them.
     */
    override fun observeStates(): Flowable<HrSensorAvailability> =
        manager.observeBluetoothStates().toFlowable(BackpressureStrategy.LATEST)
            .onErrorResumeNext { error: Throwable -> Flowable.error(error.classify()) }
            .map { state -> state.availability }

    /**
     * The answer is the locationRequired flag of the manager's sensor object for that MAC address.
     */
    override fun isHrSensorCached(sensor: HrSensor): Boolean = manager.getBleSensor(sensor.macAddress).locationRequired

    /**
     * Get the [HrSensorAvailability] for this [DCBleManagerState]
     * @return The availability for this state, e.g. [HrSensorAvailability.AVAILABLE], [HrSensorAvailability.NO_BLUETOOTH], etc.
     */
    private val DCBleManagerState.availability: HrSensorAvailability
        get() = when (this) {
            // Bluetooth missing and Bluetooth switched off both map to NO_BLUETOOTH, so
            // subscribers cannot tell the two apart.
            DCBleManagerState.READY                       -> HrSensorAvailability.AVAILABLE
            DCBleManagerState.BLUETOOTH_NOT_AVAILABLE     -> HrSensorAvailability.NO_BLUETOOTH
            DCBleManagerState.BLUETOOTH_NOT_ENABLED       -> HrSensorAvailability.NO_BLUETOOTH
            DCBleManagerState.LOCATION_SERVICES_NOT_ENABLED -> HrSensorAvailability.NO_LOCATION
            DCBleManagerState.LOCATION_PERMISSION_NOT_GRANTED -> HrSensorAvailability.NO_PERMISSION
        }

    companion object {
        /**
         * Logger used by BluetoothGateway.
         */
        private val log by lazyLogger("DCBluetoothGateway")
    }
}
