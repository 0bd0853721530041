/*
 * Wraps a SensorGateway as a SensorScanner, adding error mapping and a scan stop tied to
 * connection state. A scan collects every reported sensor into a set and emits one list when the
 * gateway scan ends. For connect and value reads, a TimeoutException becomes an ApiException with
 * the RETRY strategy, and other errors go to the ErrorHandlingHelper. observeConnection writes
 * whether the device state is NO_LOCATION into connectionSubject, and the subscription made in
 * init reads that flag and calls stopScanning on the gateway each second while it is true.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.SensorGateway
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.entities.sensor.HrSensor
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.subjects.EventSink
import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.Observable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorStrategy
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.streams.Publisher
import org.slf4j.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class HrSensorProcessor(
    private val gateway: SensorGateway,
    errorClassifier: ErrorClassifierApi
) : com.torrodex.coach.articles.contracts.SensorScanner {

    companion object {
        private val logger: Logger by lazyLogger("HrSensorProcessor")
    }

    /**
     * Holds the latest NO_LOCATION flag written by observeConnection. The init subscription reads
     * it and keeps only the newest value if it falls behind.
     */
    private val connectionSubject: EventSink<Boolean> = BehaviorSubject.create()
    /**
     * Read once at construction; isScanning reads the gateway's current state instead of this
     * snapshot.
     */
    private val scanningAtStart = gateway.isScanning
    private val errorHandler = ErrorHandlingHelper("HrSensorProcessor", errorClassifier)

    /**
     * Runs at construction. Each new flag makes switchMap drop the previous ticker, so a false
     * flag stops the calls at once. An error is only logged, and it ends this subscription for the
     * life of the object.
     */
    init {
        // Calls stopScanning() once per second for as long as the last state was NO_LOCATION.
        connectionSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()
            .switchMap(TickWhenEnabled)
            .subscribe({ gateway.stopScanning() }, LogObserveFailure)
    }

    override val isScanning: Boolean
        get() = gateway.isScanning

    /**
     * reduceWith gives each subscription its own empty set, and the single list is emitted only
     * when the gateway scan completes. For example, reports A, B, A yield a two-item list. Errors
     * go to the helper with the timeout as the message argument.
     */
    override fun scanSensors(caller: String, timeout: Int): Observable<List<HrSensor>> =
        gateway.scanSensors(timeout = timeout, caller = caller)
            .reduceWith(HashSet(), CollectSensors)
            .map(ToSensorList)
            .toObservable()
            .onErrorResumeNext { errorHandler.handleError(it, "scan(%d)", timeout) }

    override fun addSensorListener(caller: String) = gateway.addSensorListener(caller)

    override fun removeSensorListener(caller: String) = gateway.removeSensorListener(caller)

    override fun isSensorConnected(sensor: HrSensor): Boolean = gateway.isSensorConnected(sensor)

    override fun observeConnection(sensor: HrSensor): Observable<Availability> {
        // Restarts the gateway observation every 5 seconds and repeats its latest state every
        // second, so a NO_LOCATION state pushes true each second. Each push restarts the init
        // ticker, whose zero initial delay calls stopScanning right away.
        return Observable.interval(0, 5, TimeUnit.SECONDS).toFlowable()
            .switchMap { observeConnectionState(sensor) }.toObservable()
            .switchMap(StateTickMapper).toObservable()
            .doOnNext { connectionSubject.onNext(it == Availability.NO_LOCATION) }
    }

    // NO_LOCATION is reported as AVAILABLE unless the sensor is connected.
    private fun observeConnectionState(sensor: HrSensor): Observable<Availability> =
        gateway.observeDevices().map { if (it == Availability.NO_LOCATION && !isSensorConnected(sensor)) Availability.AVAILABLE else it }
            .onErrorResumeNext { errorHandler.handleError(it, "observe(%s)") }

    /**
     * Asks the gateway to keep the connection. A timeout becomes a retryable ApiException, while
     * other errors go through resumeMaybe.
     */
    override fun connectSensor(caller: String, sensor: HrSensor): Maybe<HrSensor> =
        gateway.connectSensor(sensor, keepConnection = true, caller = caller)
            .onErrorResumeNext {
                if (it is TimeoutException)
                    ApiException(ErrorInfo("connect()", it, ErrorStrategy.RETRY)).asMaybe()
                else errorHandler.resumeMaybe(it, "connect(%s)")
            }

    override fun observeSensorValue(caller: String, sensor: HrSensor): Observable<Int> =
        gateway.readSensorValue(sensor, caller)
            .onErrorResumeNext {
                if (it is TimeoutException)
                    ApiException(ErrorInfo("observe($sensor)", it, ErrorStrategy.RETRY)).asPublisher()
                else errorHandler.handleError(it, "observe($sensor)")
            }

    /**
     * An empty result completes at once, so switchMap leaves no ticker running after a false flag.
     */
    private object TickWhenEnabled : (Boolean) -> Publisher<out Long> {
        override fun invoke(isEnabled: Boolean) =
            if (isEnabled) Observable.interval(0, 1, TimeUnit.SECONDS).toFlowable()
            else Observable.empty()
    }

    /**
     * Logs a fixed message without the throwable.
     */
    private object LogObserveFailure : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            logger.error("trigger observe failed!")
        }
    }

    // Repeats the given state once per second.
    private object StateTickMapper : (Availability) -> Publisher<out Availability> {
        override fun invoke(state: Availability) =
            Observable.interval(0, 1, TimeUnit.SECONDS).toFlowable().map { state }
    }

    /**
     * Adds to and returns the same set, so duplicates are dropped by HrSensor equality.
     */
    private object CollectSensors : (HashSet<HrSensor>, HrSensor) -> HashSet<HrSensor> {
        override fun invoke(hrSensors: HashSet<HrSensor>, sensor: HrSensor) = hrSensors.apply {
            add(sensor)
        }
    }

    /**
     * The list follows HashSet iteration order, not the order in which sensors were found.
     */
    private object ToSensorList : (HashSet<HrSensor>) -> List<HrSensor> {
        override fun invoke(sensors: HashSet<HrSensor>) = sensors.toList()
    }

}
