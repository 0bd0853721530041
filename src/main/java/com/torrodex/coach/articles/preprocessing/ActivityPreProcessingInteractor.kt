/*
 * Implements the pre-start flow by delegating to the GPS and HR gates, the sensors, the
 * permissions and the sport repository, and by driving ActivityMetaPreProcessor.
 * observeConfiguration combines six separate sources into one PreProcessingConfiguration. abort
 * cancels any subscription that scheduleDelayedStart added. It releases the tracker client only if
 * markStarted has run since the last abort.
 */
package com.torrodex.coach.articles.preprocessing

import com.torrodex.coach.articles.activity.ActivityProcessor
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.permissions.PermissionType
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class ActivityPreProcessingInteractor(
    private val activityProcessor: ActivityProcessor,
    private val serviceController: WorkoutTracker,
    private val metaPreProcessor: ActivityMetaPreProcessor,
    private val permissions: PermissionChecker,
    private val sportsDataRepository: SportRepository,
    private val sensors: RecordingControl,
    private val hrGate: HrGate,
    private val gpsGate: GpsGate,
    private val crashReportGatewayApi: CrashReportGatewayApi,
    private val schedulers: SchedulersWrapper
) : PreProcessingInteractor {

    /**
     * Holds the subscriptions from scheduleDelayedStart; abort clears them.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set by markStarted; getAndSet(false) in abort makes releaseClient run at most once per
     * markStarted.
     */
    private val started: AtomicBoolean = AtomicBoolean(false)

    override fun abort() {
        crashReportGatewayApi.log("ActivityPreProcessingInteractor.abort()")
        disposables.clear()
        // This drops the meta preprocessor's cached data and subscriptions, so a later load starts
        // over.
        metaPreProcessor.release()
        if (started.getAndSet(false)) {
            serviceController.releaseClient("PreProcessor")
        }
        activityProcessor.release()
    }

    override fun resetGpsGate() {
        gpsGate.reset()
    }

    /**
     * Every source passes through RxUtils.MapZipResultTransformer and is unwrapped with getOrThrow in
     * the combiner.
     */
    override fun observeConfiguration(sportId: Int): Single<PreProcessingConfiguration> {
        val sportSingle = sportsDataRepository
            .getSport(sportId)
            .k(RxUtils.MapZipResultTransformer())
        val permissionLocationSingle = permissions
            .observe(PermissionType.LOCATION)
            .k(RxUtils.MapZipResultTransformer())
        val permissionBleSingle = permissions
            .observe(PermissionType.BLUETOOTH)
            .k(RxUtils.MapZipResultTransformer())
        val hrSingle = sensors
            .observeHrSensor()
            .g0()
            .k(RxUtils.MapZipResultTransformer())
        val hasBluetoothHrSingle = hrGate
            .observeBluetoothEnabled()
            .k(RxUtils.MapZipResultTransformer())
        val hasLocationHrSingle = gpsGate
            .observeLocationEnabled()
            .k(RxUtils.MapZipResultTransformer())

        // The source order must match the combiner parameters and the PreProcessingConfiguration
        // constructor: sport, location permission, Bluetooth permission, HR sensor, Bluetooth
        // enabled, location enabled. Swapping two PermissionStatus or two Boolean sources would
        // still compile.
        return Single.o0(
            sportSingle,
            permissionLocationSingle,
            permissionBleSingle,
            hrSingle,
            hasBluetoothHrSingle,
            hasLocationHrSingle
        ) { sport, permissionLocation, permissionBle, hrSensor, hasRegularBluetooth, hasLocation ->
            PreProcessingConfiguration(
                sport.getOrThrow(),
                permissionLocation.getOrThrow(),
                permissionBle.getOrThrow(),
                hrSensor.getOrThrow(),
                hasRegularBluetooth.getOrThrow(),
                hasLocation.getOrThrow()
            )
        }
    }

    override fun setSensorsActive(active: Boolean) = sensors.setActive(active)

    override fun observeGpsState(): Single<GpsGateState> = gpsGate.observeState()

    override fun observeHrState(): Single<HrGateState> = hrGate.observeState()

    /**
     * Must run before abort for abort to release the tracker client.
     */
    override fun markStarted() = started.set(true)

    override fun connectGps(timeoutSeconds: Int): Single<GpsConnectionResult> = gpsGate.connect(timeoutSeconds)

    override fun scheduleDelayedStart() {
        // Built with one second on the computation scheduler. observeData defers its work, so the
        // load in ActivityMetaPreProcessor begins only when this chain subscribes to it.
        val delay = Completable.W(1, TimeUnit.SECONDS, schedulers.getComputation())
        // Kept in disposables so abort disposes it; repeated calls add separate chains, but the
        // loading flag lets only one load run at a time.
        disposables.add(delay.i(metaPreProcessor.observeData()).X())
    }

    override fun connectHr(timeoutSeconds: Int): Single<HrConnectionResult> = hrGate.connect(timeoutSeconds)

    override fun stopSensors() = sensors.setRunning(false)

    companion object
}
