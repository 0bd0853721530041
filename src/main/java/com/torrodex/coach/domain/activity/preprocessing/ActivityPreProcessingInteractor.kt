/*
 * Gathers everything an activity screen needs before recording starts, and drives the processing
 * service through its start and abort steps. getConfigurationForSport reads sport, location
 * permission, heart-rate sensor, Bluetooth and location state at once, and most other methods pass
 * straight through to the sensor, permission or GPS gateways. The searching flag is set by
 * startProcessorService and cleared when the delayed initialization ends, is disposed, or abort
 * runs. abort undoes both start steps and releases the meta preprocessor and activity processor.
 */
package com.torrodex.coach.domain.activity.preprocessing

import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.boundaries.ServiceController
import com.torrodex.coach.domain.common.DCPermissionStatus
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.gateways.PermissionsGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class ActivityPreProcessingInteractor @Inject constructor(
        private val activityProcessor: ActivityProcessor,
        private val serviceController: ServiceController,
        private val metaPreProcessor: ActivityMetaPreProcessor,
        private val permissions: PermissionsGatewayApi,
        private val sports: DCSportGatewayApi,
        private val sensors: DCPreferredSensor,
        private val hrGate: HrSensorPreProcessingGatewayApi,
        private val gpsGate: GpsSensorPreProcessingGatewayApi,
        private val schedulers: SchedulersWrapper
) {
    /**
     * Holds the pending delayed initialization so that abort can cancel it; clear() disposes it
     * but keeps the container usable for a later start.
     */
    private val work = CompositeDisposable()
    /**
     * Atomic because the reset can run on the computation scheduler thread while isSearching is
     * read from another thread.
     */
    private val searching = AtomicBoolean(false)

    /**
     * Each source is wrapped into an RxZipResult and unwrapped with orThrow only after all five
     * have emitted.
     */
    fun getConfigurationForSport(sportId: Int): Single<PreProcessingConfiguration> {
        val sport = sports.getSport(sportId).compose(RxUtils.MapZipResultTransformer())
        val permission = permissions.statusOf(PermissionsProvider.DCPermissionType.LOCATION).compose(RxUtils.MapZipResultTransformer())
        // Only the first emitted sensor state is used; if the stream completes without emitting,
        // this source fails.
        val hr = sensors.observeSensor().firstOrError().compose(RxUtils.MapZipResultTransformer())
        val bt = hrGate.bluetoothEnabled().compose(RxUtils.MapZipResultTransformer())
        val loca = gpsGate.checkLocationEnabled().compose(RxUtils.MapZipResultTransformer())

        return Single.zip(sport, permission, hr, bt, loca, Function5 { sportResult: RxUtils.RxZipResult<DCSport>,
                                                                       permissionResult: RxUtils.RxZipResult<DCPermissionStatus>,
                                                                       hrResult: RxUtils.RxZipResult<DcHrSensorState>,
                                                                       bluetoothResult: RxUtils.RxZipResult<Boolean>,
                                                                       locationResult: RxUtils.RxZipResult<Boolean> ->
            PreProcessingConfiguration(sportResult.orThrow, permissionResult.orThrow, hrResult.orThrow, bluetoothResult.orThrow, locationResult.orThrow)
        })
    }

    fun forgetSensor() {
        sensors.setAutoConnectEnabled(false)
    }

    fun rememberPermissionAsked(permission: String) {
        permissions.rememberAsked(permission)
    }

    fun prepareSensorAutoConnect(enabled: Boolean) {
        sensors.setSessionAutoConnectEnabled(enabled)
    }

    fun checkHrConnectionConditions(): Single<PreConnectionHrResult> {
        return hrGate.checkConnectionConditions()
    }

    fun connectHr(timeoutSeconds: Int): Single<ConnectionHrResult> {
        return hrGate.connect(timeoutSeconds)
    }

    fun checkGpsConnectionConditions(): Single<PreConnectionGpsResult> {
        return gpsGate.checkConnectionConditions()
    }

    fun connectGps(timeoutSeconds: Int): Single<ConnectionGpsResult> {
        return gpsGate.connect(timeoutSeconds)
    }

    fun startProcessorService() {
        searching.set(true)
        serviceController.startProcessing("PreProcessor")
    }

    /**
     * Waits DELAY seconds on the computation scheduler before initializing the meta preprocessor,
     * so the service started by startProcessorService is expected to run first.
     */
    fun startProcessingInitialization() {
        work.add(Completable.timer(DELAY, TimeUnit.SECONDS, schedulers.computation)
                .andThen(metaPreProcessor.initialize())
                .doOnEvent { _, _ -> resetSearching() }
                .doOnDispose { resetSearching() }
                .subscribe({}, {}))
    }

    fun abort() {
        resetSearching()
        // Disposing the pending work fires its doOnDispose, which clears the flag again.
        work.clear()
        metaPreProcessor.release()
        // Uses the same "PreProcessor" tag that startProcessorService passes when starting.
        serviceController.stopProcessing("PreProcessor")
        activityProcessor.release()
    }

    fun isSearching(): Boolean {
        return searching.get()
    }

    fun restartLocations() {
        gpsGate.restartLocations()
    }

    private fun resetSearching() {
        searching.set(false)
    }

    companion object {
        /**
         * Measured in seconds by startProcessingInitialization, giving a one-second wait.
         */
        private const val DELAY = 1L
    }
}
