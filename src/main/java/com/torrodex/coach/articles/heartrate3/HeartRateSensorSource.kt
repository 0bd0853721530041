/*
 * Streams heart-rate measures from the sensor chosen for the current session and publishes
 * connection or availability states alongside them. On start, the session sensor's address decides
 * the path. Without an address, the source reports NOT_AVAILABLE and emits nothing. With one, it
 * combines sensor state, availability and the working flag, and opens a reading stream only when
 * all three allow it. That stream comes from infiniteObservable, which rebuilds itself five
 * seconds after any error, and workingSubject is the flag shared by the start path and onChanged.
 */
package com.torrodex.coach.articles.heartrate3

import android.annotation.SuppressLint
import android.os.Build
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.contracts.SensorScanner
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.export.LogMessage
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.articles.sensor.Listener
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.articles.sensor.SensorAvailability
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.support.toDistinctFlowable
import java.util.concurrent.TimeUnit

class HeartRateSensorSource constructor(
    private val hrProcessor: SensorScanner,
    private val hrSettings: RecordingControl,
    private val loggerGateway: TypePermissions
) :
    WorkerSource(Metric.HEART_RATE_CURRENT, "SensorHeartRateSource"), Listener {

    /**
     * Starts false and is later set by the start path and by onChanged; startInfiniteObservation
     * re-evaluates its decision on each value it sees.
     */
    private val workingSubject = BehaviorSubject.createDefault(false)
    private val range =
        StepRange(-30, 140, 2)

    init {
        // The first lambda supplies the measure stream when work starts; the second only logs and
        // stops the processor.
        setWorkerProviderAndOnDisabled({
            // Чтобы стартовать сенсор этой сессии мы должны получить ID сенсора для этой сессии.
            hrSettings.sessionSensor()?.address?.let {
                logger.info("Start work for sensor $it")
                workingSubject.onNext(true)
                publishState(ResultState.forConnection(Connection.CONNECTING))
                // The address is passed as the tag, which startInfiniteObservation uses only as a
                // log prefix.
                startInfiniteObservation(it)
            } ?: run {
                // Reached when sessionSensor() or its address is null.
                workingSubject.onNext(false)
                publishState(ResultState.forAvailability(SensorAvailability.NOT_AVAILABLE))
                Flowable.empty()
            }
        }, {
            logger.info("stop work")
            hrProcessor.stop("SensorHeartRateSource(source stopped)")
        })
    }

    /**
     * Feeding the flag here lets an outside change switch the reading stream on or off through
     * startInfiniteObservation.
     */
    override fun onChanged(status: Boolean) {
        workingSubject.onNext(status)
    }

    override fun getSupportedKinds(): List<MeasureSensor> {
        return listOf(MeasureSensor.HR)
    }

    /**
     * Wraps the processor's readings as measures, calling onAttempt for each present reading and
     * onError on failure before building a fresh chain with the same callbacks.
     */
    @SuppressLint("CheckResult")
    private fun infiniteObservable(
        device: HrSensor,
        onAttempt: (hr: Int) -> Unit,
        onError: (Throwable) -> Unit
    ): Flowable<Maybe<DCMeasure>> {
        // Values of zero or below are wrapped as null, so 0 becomes an empty reading while 72
        // stays 72.
        return hrProcessor.observe("SensorHeartRateSource", device).A0 { Maybe.of<Int>(it.takeIf { it > 0 }) }.A1()
            .A0 { timed ->
                val maybe = timed.b()
                val time = timed.a()
                // Only a present value calls onAttempt and becomes a DCMeasure tagged with this
                // source's metric and the paired time.
                maybe.map {
                    onAttempt(it)
                    DCMeasure(it, time, metric)
                }
            }.K0 { error: Throwable ->
            // Retry the observation after a delay, emitting an empty measure first.
            logger.trace("retry because of " + error.javaClass.simpleName)
            // Runs before the five-second wait, so the state change is visible during the pause.
            onError(error)
            return@K0 Completable.timer(5, TimeUnit.SECONDS)
                .f(
                    infiniteObservable(
                        device,
                        onAttempt,
                        onError
                    )
                ).a1(emptySource)
        }
    }

    /**
     * Each present reading publishes CONNECTED and each error publishes CONNECTING, so the state
     * follows the stream's health.
     */
    private fun observeConnection(device: HrSensor) =
        infiniteObservable(device, {
            publishState(ResultState.forConnection(Connection.CONNECTED))
        }, {
            publishState(ResultState.forConnection(Connection.CONNECTING))
        })

    /**
     * Combines sensor state, that sensor's availability and the working flag into one triple, then
     * picks either a live reading stream or the empty source.
     */
    @SuppressLint("CheckResult")
    private fun startInfiniteObservation(tag: String): Flowable<Maybe<DCMeasure>> {
        return hrSettings.observeSensorState().d0 { it.isPresented }
            .l1 { sensorState: DcHrSensorState -> hrProcessor.observeAvailability(sensorState.sensor).A0 { it to sensorState } }
            .l1 { (availability: Availability, sensorState: DcHrSensorState) ->
                workingSubject.toDistinctFlowable()
                    .A0 { working: Boolean -> Triple(working, availability, sensorState) }
            }.K()
            .l1 { (working: Boolean, availability: Availability, sensorState: DcHrSensorState) ->
                logger?.debug("$tag(reconnect: $working, availability: $availability, session: ${sensorState.isReady})")
                // Mirrors the debug line into the BLE export log so each decision is recorded.
                loggerGateway.recordStatus(
                    ExportService.ExportType.BLE,
                    LogMessage(
                        "SensorHeartRateSource",
                        "reconnect: $working, availability: $availability, session: ${sensorState.isReady}"
                    )
                )
                // Both the working flag and session readiness are required; for example,
                // working=true with isReady=false gives false and DISCONNECTED.
                val (result, state) = if (working && sensorState.isReady) {
                    when (availability) {
                        Availability.AVAILABLE -> true to ResultState.forConnection(
                            Connection.CONNECTING
                        )
                        // Listeners see CONNECTING immediately and then NOT_AVAILABLE when it is
                        // published below.
                        Availability.NO_LOCATION, Availability.NO_BLUETOOTH -> false.also {
                            publishState(ResultState.forConnection(Connection.CONNECTING))
                        } to ResultState.forAvailability(SensorAvailability.NOT_AVAILABLE)
                        // On Android 12 (API S) and later the permission problem is reported as a
                        // connection state, and before that as an availability state.
                        Availability.NO_PERMISSION -> false to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            ResultState.forConnection(Connection.NO_PERMISSION)
                        else
                            ResultState.forAvailability(SensorAvailability.NO_PERMISSION)
                    }
                } else {
                    false to ResultState.forConnection(Connection.DISCONNECTED)
                }
                publishState(state)
                // Only the AVAILABLE case reaches observeConnection.
                if (result) {
                    observeConnection(sensorState.sensor)
                } else {
                    // Выключаем датчик, если не соблюдены условия.
                    hrProcessor.stop("SensorHeartRateSource(bad conditions)")
                    emptySource
                }
            }
    }

    companion object {
        /**
         * A single null-wrapped measure, shared by the retry path and the bad-conditions branch.
         */
        private val emptySource =
            Flowable.just(Maybe.of<DCMeasure>(null))
    }
}
