package com.torrodex.coach.blesensor

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.ParcelUuid
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import com.torrodex.coach.blesensor.exceptions.DCBleTransitiveException
import com.torrodex.coach.logger.SdkLogger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Finds and connects heart-rate sensors over Bluetooth Low Energy, and tells whether the phone can
 * do it now.
 *
 * @param maxConnectionAttempts how many times a connection is tried before it fails
 */
class DCBleManager(
    context: Context,
    internal val maxConnectionAttempts: Int,
    val logLevel: DCBleLogLevel,
    private val logger: SdkLogger
) {

    companion object {
        /** The Heart Rate service (0x180D) that every sensor found by a scan advertises. */
        val HEART_RATE_SERVICE: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
    }

    private val appContext = context.applicationContext

    val rxBleClient: RxBleClient by lazy { RxBleClient.create(appContext) }

    val androidManager: BluetoothManager? = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    /** The scan mode of the next scans. */
    var mode: Int = ScanSettings.SCAN_MODE_LOW_LATENCY

    private val sensors = ConcurrentHashMap<String, DCBleSensor>()
    private val stopScans = PublishSubject.create<String>()
    private val stateChecks = BehaviorSubject.createDefault(Unit)

    /** True when the phone's Bluetooth is on. */
    val isBluetoothSensorEnabled: Boolean
        get() = androidManager?.adapter?.isEnabled == true

    /**
     * Scans for heart-rate sensors for [duration] seconds; each one found is emitted once.
     * [lowPower] scans in the low-power mode instead of the manager's mode.
     */
    fun scanHeartRateSensor(duration: Int, lowPower: Boolean, caller: String): Observable<DCBleSensorDescriptor> =
        Observable.defer {
            log("$caller starts a scan of $duration s")
            val settings = ScanSettings.Builder()
                .setScanMode(if (lowPower) ScanSettings.SCAN_MODE_LOW_POWER else mode)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build()
            val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(HEART_RATE_SERVICE)).build()
            rxBleClient.scanBleDevices(settings, filter)
                .map { DCBleSensorDescriptor(it.bleDevice.name, it.bleDevice.macAddress) }
                .distinct { it.macAddress }
                .doOnNext { log("sensor found: ${it.toLogString(logLevel == DCBleLogLevel.VERBOSE)}") }
                .takeUntil(Observable.timer(duration.toLong(), TimeUnit.SECONDS))
                .takeUntil(stopScans)
        }.onErrorResumeNext { error: Throwable ->
            Observable.error(DCBleTransitiveException("DCBleManager.scan(by $caller)", error))
        }

    /** Ends the scans in progress. */
    fun stopScanner(caller: String): Completable = Completable.fromAction {
        log("$caller stops the scans")
        stopScans.onNext(caller)
    }

    /** The sensor with this MAC address; the same object for each call. */
    fun getBleSensor(macAddress: String): DCBleSensor =
        sensors.getOrPut(macAddress) { DCBleSensor(this, macAddress) }

    /** Closes the connections of every sensor. */
    fun disconnect(caller: String): Completable = Completable.fromAction {
        log("$caller disconnects all sensors")
        sensors.values.forEach { it.disconnect() }
    }

    /** Makes [observeBluetoothStates] emit the current state again. */
    fun triggerBluetoothStateCheck() = stateChecks.onNext(Unit)

    /** The current state, then each change and each requested check. */
    fun observeBluetoothStates(): Observable<DCBleManagerState> = Observable.combineLatest(
        Observable.defer { rxBleClient.observeStateChanges().map { Unit }.startWith(Unit) },
        stateChecks,
        io.reactivex.functions.BiFunction<Unit, Unit, DCBleManagerState> { _, _ -> currentState() }
    ).onErrorResumeNext { error: Throwable ->
        Observable.error(DCBleTransitiveException("DCBleManager.observeBluetoothStates", error))
    }

    private fun currentState(): DCBleManagerState = when (rxBleClient.state) {
        RxBleClient.State.READY -> DCBleManagerState.READY
        RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> DCBleManagerState.BLUETOOTH_NOT_AVAILABLE
        RxBleClient.State.BLUETOOTH_NOT_ENABLED -> DCBleManagerState.BLUETOOTH_NOT_ENABLED
        RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> DCBleManagerState.LOCATION_SERVICES_NOT_ENABLED
        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> DCBleManagerState.LOCATION_PERMISSION_NOT_GRANTED
        null -> DCBleManagerState.BLUETOOTH_NOT_AVAILABLE
    }

    internal fun log(message: String) = logger.debug(message)
}
