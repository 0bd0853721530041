/*
 * Supplies current heart-rate measures from the preferred sensor as a stream of optional
 * `DCMeasure` values, and publishes connection and availability states while it runs. The
 * registered worker starts from the sensor's MAC address. Without an address it reports not
 * available and emits nothing. With an address it chains the sensor settings, the processor's
 * connection conditions and the `connectionAllowed` flag through `switchMap`, so each new value
 * replaces the inner stream before it. `enableReconnect` feeds that flag, which lets callers stop
 * or restart a live observation, and the stop action disconnects the processor.
 */
package com.torrodex.coach.device.heartrate

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.domain.extensions.observeChanges
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi
import com.torrodex.coach.domain.interactors.HrSensorProcessor
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.tracking.source.Connection
import com.torrodex.coach.domain.tracking.source.HrSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import toothpick.InjectConstructor

@InjectConstructor
class SensorHeartRateSource(
        private val hrProcessor: HrSensorProcessor,
        private val hrSettings: DCPreferredSensor,
        private val loggerGateway: BleLoggingGatewayApi
) : AbstractMeasureSource(Metric.HEART_RATE_CURRENT, TAG), HrSource {
    companion object {
        private const val TAG = "SensorHeartRateSource"
        private const val RETRY_DELAY_SECONDS = 5L
        /**
         * A single empty wrapper, emitted so downstream sees the measure become absent rather than
         * keeping the last value.
         */
        private val NO_MEASURE_ONCE = Flowable.just(PrimitiveWrapper.of<DCMeasure>(null))
    }

    /**
     * Starts false. The worker sets it from whether a MAC address exists, and `enableReconnect`
     * overrides it later; its latest value is combined with every sensor condition.
     */
    private val connectionAllowed = BehaviorSubject.createDefault(false)
    private val floatingShifter = FloatingShifter(-30, 140, 2)

    override fun getMandatorySensors() = listOf(
            MeasureSensor.HR
    )

    init {
        // The early return inside `also` covers the case where an address exists. A missing sensor
        // or address falls through to the lines after the block.
        registerWorker(javax.inject.Provider<Flowable<PrimitiveWrapper<DCMeasure>>> { hrSettings.sensor?.macAddress?.also {
            log.info("Start work for sensor $it")
            connectionAllowed.onNext(true)
            publishState(ResultState.connectionState(Connection.CONNECTING))
            return@Provider startInfiniteHrObservation(it)
        }
            connectionAllowed.onNext(false)
            publishState(ResultState.availabilityState(Availability.NOT_AVAILABLE))
            return@Provider Flowable.empty<PrimitiveWrapper<DCMeasure>>()
        }, Runnable {
            log.info("stop work")
            hrProcessor.disconnect("SensorHeartRateSource(source stopped)")
        })
    }

    override fun enableReconnect(enable: Boolean) {
        connectionAllowed.onNext(enable)
    }

    /**
     * Only present sensor settings pass the filter. `distinctUntilChanged` drops a repeated (flag,
     * availability, session) triple, so identical conditions do not restart the connection.
     */
    private fun startInfiniteHrObservation(macAddress: String): Flowable<PrimitiveWrapper<DCMeasure>> = this.hrSettings.observeSensor()
            .filter { it.isPresented }
            .switchMap<Pair<HrSensorAvailability, DcHrSensorState>> { hrSensorSessionState -> hrProcessor.observeConnectionConditions(hrSensorSessionState.sensor).map { Pair(it, hrSensorSessionState) } }
            .switchMap<Triple<Boolean, HrSensorAvailability, DcHrSensorState>> { pair ->
                connectionAllowed.observeChanges().map { Triple(it, pair.first, pair.second) }
            }
            .distinctUntilChanged()
            .switchMap { (reconnect, availability, state) ->
                log?.debug("$macAddress(reconnect: $reconnect, availability: $availability, session: ${state.isAvailable})");loggerGateway.writeLine(TAG, object : BleLoggingGatewayApi.MessageProvider {
                override fun getMessage(): String {
                    return "reconnect: $reconnect, availability: $availability, session: ${state.isAvailable}"
                }
            })
                // Example: the flag is true, the session is available and the availability is
                // `AVAILABLE`, which gives a connect with the state CONNECTING. With
                // `NO_BLUETOOTH`, CONNECTING is published first, then `NOT_AVAILABLE` is published
                // below and no connect happens. A false flag or an unavailable session always
                // gives DISCONNECTED.
                val (isConnect: Boolean, changeConnection: ResultState) = when {
                    reconnect -> when {
                        state.isAvailable -> when (availability) {
                            HrSensorAvailability.AVAILABLE -> Pair(true, ResultState.connectionState(Connection.CONNECTING))
                            HrSensorAvailability.NO_PERMISSION -> Pair(false, ResultState.availabilityState(Availability.NO_PERMISSION))
                            HrSensorAvailability.NO_BLUETOOTH,
                            HrSensorAvailability.NO_LOCATION -> {
                                Pair(false, ResultState.availabilityState(Availability.NOT_AVAILABLE)).apply { publishState(ResultState.connectionState(Connection.CONNECTING)) }
                            }
                        }
                        else -> Pair(false, ResultState.connectionState(Connection.DISCONNECTED))
                    }
                    else -> Pair(false, ResultState.connectionState(Connection.DISCONNECTED))
                }

                publishState(changeConnection)

                // When the sensor should not connect, the code emits one empty measure and
                // disconnects the processor instead of streaming readings.
                if (isConnect) {
                    observeWithReconnect(state.sensor)
                } else {
                    NO_MEASURE_ONCE.also { hrProcessor.disconnect("SensorHeartRateSource(bad conditions)") }
                }
            }

    /**
     * CONNECTED is published on each reading and CONNECTING on each error, so the state follows
     * the retry loop.
     */
    private fun observeWithReconnect(hr: HrSensor) = infiniteObserver(hr, { publishState(ResultState.connectionState(Connection.CONNECTED)) }, { publishState(ResultState.connectionState(Connection.CONNECTING)) })

    /**
     * Readings of zero or below become empty wrappers. Each value is timestamped on arrival and
     * tagged with this source's metric.
     */
    private fun infiniteObserver(hr: HrSensor, onEach: (Int) -> Unit, onRetry: (Throwable) -> Unit): Flowable<PrimitiveWrapper<DCMeasure>> = hrProcessor.observe(TAG, hr)
            .map { PrimitiveWrapper.of<Int>(if (it > 0) it else null) }
            .timestamp()
            .map { timed ->
                val time = timed.time()
                timed.value().map {
                    onEach(it)
                    DCMeasure(it, time, metric)
                }
            }
            .onErrorResumeNext { error: Throwable ->
                log.trace("retry because of ${error.javaClass.simpleName}")
                // Reports CONNECTING before the retry delay starts.
                onRetry(error)


                // One empty measure is emitted first, then after 5 seconds the observation
                // restarts recursively. The retry count has no limit, and it stops only when an
                // upstream `switchMap` replaces this stream.
                Completable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
                        .andThen(infiniteObserver(hr, onEach, onRetry))
                        .startWith(NO_MEASURE_ONCE)
            }

    /**
     * Wraps the single source instance for injection as a `DIProvider`.
     */
    @InjectConstructor
    class Provider(source: SensorHeartRateSource) : DIProvider<SensorHeartRateSource>(source)
}
