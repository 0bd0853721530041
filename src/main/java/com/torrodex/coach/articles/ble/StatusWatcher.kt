/*
 * Reports the Bluetooth client's state as the app's own DCBleManagerState, either once on demand
 * or as a stream. The stream's combining function ignores both inputs and calls currentState, so
 * each emission is a fresh read rather than a forwarded value. triggerCheck feeds checkTriggers,
 * so callers can force a re-read without a client event.
 */
package com.torrodex.coach.articles.ble

import io.reactivex.subjects.BehaviorSubject
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.torrodex.coach.blesensor.DCBleManagerState
import com.torrodex.coach.blesensor.exceptions.DCBleTransitiveException

internal class StatusWatcher(private val client: RxBleClient) {

    /**
     * Starts holding one Unit, so a subscriber gets an initial check, and each triggerCheck adds
     * another.
     */
    private val checkTriggers: BehaviorSubject<Unit> by lazy { BehaviorSubject.createDefault(Unit) }

    fun currentState(): DCBleManagerState = client.c().toManagerState()

    // Re-reads the current state whenever the client reports a change or a check is triggered
    fun observe(): Observable<DCBleManagerState> = Observable.t(
        client.d().C0 {  }.b1(Unit),
        checkTriggers.w0(),
        BiFunction { t1, t2 -> currentState() }
    )
        .R()
        .N0 {
            // The wrapped exception keeps the original cause and labels where it came from.
            Observable.e0(DCBleTransitiveException("StatusWatcher.observe", it))
        }

    fun triggerCheck() = checkTriggers.onNext(Unit)

    /**
     * The when has no else branch, so it compiles only while every client state is mapped here,
     * each to the manager state of the same name.
     */
    private fun d0.a.toManagerState(): DCBleManagerState = when (this) {
        RxBleClient.a.READY -> DCBleManagerState.READY
        RxBleClient.a.BLUETOOTH_NOT_ENABLED -> DCBleManagerState.BLUETOOTH_NOT_ENABLED
        RxBleClient.a.BLUETOOTH_NOT_AVAILABLE -> DCBleManagerState.BLUETOOTH_NOT_AVAILABLE
        RxBleClient.a.LOCATION_PERMISSION_NOT_GRANTED -> DCBleManagerState.LOCATION_PERMISSION_NOT_GRANTED
        RxBleClient.a.LOCATION_SERVICES_NOT_ENABLED -> DCBleManagerState.LOCATION_SERVICES_NOT_ENABLED
    }
}
