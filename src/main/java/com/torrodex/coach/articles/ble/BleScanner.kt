package com.torrodex.coach.articles.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import android.os.ParcelUuid
import io.reactivex.Completable
import io.reactivex.Observable
import com.torrodex.coach.blesensor.DCBleManager
import com.torrodex.coach.blesensor.DCBleSensorDescriptor
import com.torrodex.coach.blesensor.exceptions.DCBleTransitiveException
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Creates a BLE scanner jobs
 *
 * @property manager - main manager that owns ble root objects needed to perform scan (client, major settings...)
 */
internal class BleScanner(private val manager: DCBleManager, private val log: BleLogger) {

  /**
   * Configuration for all scan jobs
   */
  companion object ScanConfig {
    /**
     * ID of service that should be inside all advertised BLE devices
     */
    val uuid = ParcelUuid(BleUuids.fromShortUuid(6157.toShort()))

    /**
     * Build new filter object with custom parameters
     */
    fun buildFilter(macAddress: String? = null): ScanFilter = ScanFilter.Builder()
              .setServiceUuid(uuid)
              .apply { macAddress?.let { this.setDeviceAddress(it) } }
              .build()

    /**
     * Build new scan settings (traffic finding settings)
     */
    fun buildSettings(mode: Int): ScanSettings = ScanSettings.Builder()
              .setScanMode(mode)
              .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
              .build()
  }

  // current started scan settings
  private val currentScan = AtomicReference<Pair<ScanSettings, ScanFilter>?>()

  /**
   * Store started job to share it with other scan requests
   */
  private val scanJob = ManagedTask<DCBleSensorDescriptor>(ManagedTask.Config("scan", log, false, true), 3000L) {
    // if job was stopped then need to clear stored options
    reset()
    // With no stored options, isSameScan returns true, so the next scan with any settings starts
    // without a restart.
    currentScan.set(null)
  }

  /**
   * Check that new scan options are compatible with already started one and stop started scan if not compatible
   */
  private fun resolveJob(settings: ScanSettings, filter: ScanFilter): Completable {
    // The scan is the same, or none is stored, so nothing is stopped and startWith receives the
    // request.
    return if (isSameScan(currentScan, settings, filter)) {
      Completable.complete()
    } else {
      log.error("scan job with another settings detected: restart scan")
      // Different options stop the running scan first, so the new request does not run under the
      // old settings. Stopping also clears currentScan.
      stopScan("Scanner(reason=settings changed)")
    }
  }

  /**
   * Returns connected GATT devices that are supported sensors
   */
  @SuppressLint("MissingPermission")
  private fun connectedDevices() =
              manager.androidManager?.getConnectedDevices(BluetoothProfile.GATT)
                        ?.asSequence()
                        ?.filterNotNull()
                        ?.filter(SupportedTypeFilter)
                        ?.filter(ScanUuidFilter)
                        ?.map(DescriptorMapper)
                        ?.toList()
              ?: listOf()

  /**
   * Create source of connected devices as stream (errors are ignored)
   */
  private fun createConnectedSensors(): Observable<DCBleSensorDescriptor> =
              Observable.defer { Observable.fromIterable(connectedDevices()) }
                        .onErrorResumeNext(Observable.empty())

  /**
   * Returns ble client
   */
  private fun obtainRxBleClient() = manager.rxBleClient

  /**
   * Stop started scan job (call this function to make scan available again)
   */
  fun stopScan(caller: String): Completable = scanJob.stop(caller)

  /**
   * Starts new scan for new devices
   *
   * @param timeout - maximum delay (in seconds) to scan new devices
   * @param settings - options of scan search
   * @param filter - options of devices are needed to search
   * @return stream of detected devices
   */
  @Synchronized
  fun scan(caller: String,
           timeout: Long,
           settings: ScanSettings = ScanConfig.buildSettings(manager.mode),
           filter: ScanFilter = ScanConfig.buildFilter()): Observable<DCBleSensorDescriptor> =
      manager.awaitImportantJobs()
                .andThen(resolveJob(settings, filter))
                .andThen(scanJob.startWith {
                  // Stored before the streams are built, so later scan calls compare against these
                  // options.
                  currentScan.set(settings to filter)

                  // store all detected devices to log each of them only once
                  val detected = Collections.synchronizedSet(mutableSetOf<DCBleSensorDescriptor>())

                  // poll already connected devices every 2 seconds
                  val connected = Observable.interval(2L, TimeUnit.SECONDS)
                            .concatMap { createConnectedSensors() }
                            .doOnNext { if (it !in detected) log.warn("connected device detected: ${it.toLogString(log.withAddress)}") }
                            .doOnNext { detected.add(it) }

                  // scan all devices to connect with
                  val scanned = obtainRxBleClient()
                            .scanBleDevices(settings, filter)
                            .map { DCBleSensorDescriptor(it.bleDevice.name, it.bleDevice.macAddress) }
                            .doOnNext { if (it !in detected) log.warn("new device detected: ${it.toLogString(log.withAddress)}") }
                            .doOnNext { detected.add(it) }

                  // An error from either the polling or the scanning stream ends the merged
                  // stream. It is logged raw, then wrapped. MAC shows only whether an address
                  // filter was set. The timeout sits after the wrap, so a timeout error reaches
                  // callers unwrapped. It fires when no device is emitted for `timeout` seconds.
                  // Polls that find no connected device emit nothing, so they do not hold it off.
                  Observable.merge(connected, scanned)
                            .logObservable(caller, "scan job", log)
                            .onErrorResumeNext { error: Throwable ->
                              // wrap error into library error that describes the scan parameters
                              Observable.error(DCBleTransitiveException(
                                        "Scanner.start(TIME=$timeout, MODE=${manager.mode}, MAC=${filter.deviceAddress.isNullOrBlank().not()})",
                                        error))
                            }
                            .timeout(timeout, TimeUnit.SECONDS)
                })

  /**
   * Compare two scans with each other: check that both have the same settings and filter
   */
  private fun isSameScan(scan: AtomicReference<Pair<ScanSettings, ScanFilter>?>,
                         settings: ScanSettings,
                         filter: ScanFilter): Boolean {
    // No stored scan counts as the same, so a first scan never stops anything.
    val (currentSettings, currentFilter) = scan.get() ?: return true
    // Only address, service UUID, scan mode and callback type are compared. Any other filter or
    // settings field may differ without a restart.
    if (currentFilter.deviceAddress != filter.deviceAddress) {
      return false
    }
    if (currentFilter.serviceUuid != filter.serviceUuid) {
      return false
    }
    if (currentSettings.scanMode != settings.scanMode) {
      return false
    }
    if (currentSettings.callbackType != settings.callbackType) {
      return false
    }
    return true
  }
}
