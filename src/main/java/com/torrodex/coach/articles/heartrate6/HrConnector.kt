/*
 * Runs a two-step connection through PreProcessingInteractor: it watches the gate state, and each
 * READY_FOR_CONNECTION starts connectHr with the configured timeout. Both streams are mapped to
 * ConnectionState callbacks on the main scheduler. All subscriptions share one
 * CompositeDisposable, and dispose clears it, which stops further callbacks.
 */
package com.torrodex.coach.articles.heartrate6

import com.torrodex.coach.articles.preprocessing.HrConnectionResult
import com.torrodex.coach.articles.preprocessing.HrGateState
import com.torrodex.coach.articles.preprocessing.PreProcessingInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.slf4j.Logger

class HrConnector(
    private val timeoutSeconds: Int,
    private val preprocessor: PreProcessingInteractor,
    private val schedulers: SchedulersWrapper,
) {

    /**
     * Holds both the gate-state and connect subscriptions; clear cancels them but leaves the
     * container usable for a later connect.
     */
    private val disposables = CompositeDisposable()

    /**
     * Results are moved to the main scheduler, so onState always runs there.
     */
    private fun observeCheckResult(
        onError: (Throwable) -> Unit,
        onResult: (HrGateState) -> Unit,
    ): Disposable = preprocessor.observeHrState()
        .observeOn(schedulers.main)
        .subscribe(onResult, onError)

    /**
     * Each call adds another gate subscription without removing earlier ones, so two calls produce
     * callbacks from both.
     */
    fun connect(onState: (ConnectionState) -> Unit) {
        checkAndConnect(
            onState = onState,
            connect = { connectChroma(onState) }
        )
    }

    private fun checkAndConnect(
        onState: (ConnectionState) -> Unit,
        connect: () -> Unit,
    ) {
        // A stream error reports FAIL; every READY_FOR_CONNECTION emission starts a new connectHr
        // subscription.
        disposables.add(observeCheckResult(
            onError = { onState(ConnectionState.FAIL) },
            onResult = {
                when (it) {
                    HrGateState.READY_FOR_CONNECTION -> connect()
                    HrGateState.FAILED_NO_BLUETOOTH -> onState(ConnectionState.FAIL)
                    // Only a missing connect permission maps to CHROMA_PERMISSION; a banned
                    // permission ends in FAIL like the other gate failures.
                    HrGateState.FAILED_NO_BLUETOOTH_CONNECT_PERMISSION -> {
                        onState(ConnectionState.CHROMA_PERMISSION)
                    }
                    HrGateState.FAILED_BANNED_BLUETOOTH_CONNECT_PERMISSION -> onState(ConnectionState.FAIL)
                    HrGateState.FAILED_NO_HR_SENSOR -> onState(ConnectionState.FAIL)
                    HrGateState.FAILED_NO_HR_AUTO_CONNECT -> onState(ConnectionState.FAIL)
                }
            }
        ))
    }

    private fun connectWithTimeout(
        onError: (Throwable) -> Unit,
        onResult: (HrConnectionResult) -> Unit,
    ): Disposable = preprocessor.connectHr(timeoutSeconds)
        .observeOn(schedulers.main)
        .subscribe(onResult, onError)

    private fun connectChroma(onState: (ConnectionState) -> Unit) {
        // CHROMA_CONNECTING is reported before subscribing, so the caller sees it before any
        // connection result.
        onState(ConnectionState.CHROMA_CONNECTING)
        disposables.add(connectWithTimeout(
            onError = { onState(ConnectionState.FAIL) },
            onResult = { result ->
                when (result) {
                    HrConnectionResult.CONNECTED -> onState(ConnectionState.SUCCESS)
                    HrConnectionResult.FAILED_PRE_CONNECTION -> onState(ConnectionState.FAIL)
                    HrConnectionResult.FAILED_CONNECTION -> onState(ConnectionState.FAIL)
                    // A timeout is the only result mapped to CHROMA_RETRY; every other failure,
                    // and any stream error, reports FAIL.
                    HrConnectionResult.FAILED_CONNECTION_TIMEOUT -> onState(ConnectionState.CHROMA_RETRY)
                }
            }
        ))
    }

    fun dispose() {
        disposables.clear()
    }

    companion object {
        private val log: Logger by lazyLogger("HrDelegate")
    }
}
