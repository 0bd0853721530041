package com.torrodex.coach.articles.ble

import com.torrodex.coach.articles.k41.a
import com.torrodex.coach.articles.n01.d0
import com.torrodex.coach.articles.s21.u
import com.torrodex.coach.articles.y21.c
import com.torrodex.coach.blesensor.DCBleManagerState
import com.torrodex.coach.blesensor.exceptions.DCBleTransitiveException

internal class StatusWatcher(private val client: d0) {

    private val checkTriggers: a<Unit> by lazy { a.E1(Unit) }

    fun currentState(): DCBleManagerState = client.c().toManagerState()

    // Re-reads the current state whenever the client reports a change or a check is triggered
    fun observe(): u<DCBleManagerState> = u.t(
        client.d().C0 {  }.b1(Unit),
        checkTriggers.w0(),
        c { t1, t2 -> currentState() }
    )
        .R()
        .N0 {
            // Errors are rethrown wrapped with "StatusWatcher.observe" as the call site, so the
            // origin is kept in the stack.
            u.e0(DCBleTransitiveException("StatusWatcher.observe", it))
        }

    /**
     * Forces observe() to emit the state again even when the client reported no change.
     */
    fun triggerCheck() = checkTriggers.d(Unit)

    /**
     * A when with no else branch: a new client state must get a mapping here, or this stops
     * compiling.
     */
    private fun d0.a.toManagerState(): DCBleManagerState = when (this) {
        d0.a.READY -> DCBleManagerState.READY
        d0.a.BLUETOOTH_NOT_ENABLED -> DCBleManagerState.BLUETOOTH_NOT_ENABLED
        d0.a.BLUETOOTH_NOT_AVAILABLE -> DCBleManagerState.BLUETOOTH_NOT_AVAILABLE
        d0.a.LOCATION_PERMISSION_NOT_GRANTED -> DCBleManagerState.LOCATION_PERMISSION_NOT_GRANTED
        d0.a.LOCATION_SERVICES_NOT_ENABLED -> DCBleManagerState.LOCATION_SERVICES_NOT_ENABLED
    }
}
