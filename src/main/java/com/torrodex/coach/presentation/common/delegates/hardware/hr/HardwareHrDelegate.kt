/*
 * Drives heart-rate sensor setup for the UI: a condition check, then a connection attempt, each
 * reported through an onState callback. start subscribes to checkHrConnectionConditions and calls
 * handleConnection only on READY_FOR_CONNECTION. performCheck and performConnection only move the
 * preprocessor streams onto schedulers.main and return their Disposable. The handle methods turn
 * results into states and add each subscription to work, so stop can cancel it. Unlike the other
 * connection failures, a timeout is reported as CHROMA_RETRY instead of FAIL.
 */
package com.torrodex.coach.presentation.common.delegates.hardware.hr

import com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor
import com.torrodex.coach.domain.activity.preprocessing.ConnectionHrResult
import com.torrodex.coach.domain.activity.preprocessing.PreConnectionHrResult
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import org.slf4j.Logger

class HardwareHrDelegate(
    private val timeoutSeconds:Int,
    private val preprocessor: ActivityPreProcessingInteractor,
    private val schedulers: SchedulersWrapper
) {
    /**
     * stop clears this container instead of disposing it, so the same delegate can be started
     * again.
     */
    private val work = CompositeDisposable()

    fun start(onState: (HardwareHrDelegateState) -> Unit) {

        handleConditions(onState) {
            handleConnection(onState)
        }
    }

    fun stop() {
        work.clear()
    }

    /**
     * Forwards the result or error unchanged; handleConditions does the mapping to states.
     */
    private fun performCheck(onError: (Throwable) -> Unit, onSuccess: (PreConnectionHrResult) -> Unit): Disposable {
        return preprocessor.checkHrConnectionConditions()
            .observeOn(schedulers.main)
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    /**
     * timeoutSeconds is passed through unchanged, and how it is applied is up to the preprocessor.
     */
    private fun performConnection(onError: (Throwable) -> Unit, onSuccess: (ConnectionHrResult) -> Unit): Disposable {
        return preprocessor.connectHr(timeoutSeconds)
            .observeOn(schedulers.main)
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    private fun handleConditions(onState: (HardwareHrDelegateState) -> Unit, onNext: () -> Unit) {
        work += performCheck({
            onState(HardwareHrDelegateState.FAIL)
        }, {
            // Any other result value falls through to the no-op branch and produces no state.
            when (it) {
                PreConnectionHrResult.READY_FOR_CONNECTION -> onNext()

                PreConnectionHrResult.FAILED_NO_BLUETOOTH -> {
                    onState(HardwareHrDelegateState.FAIL)
                }

                PreConnectionHrResult.FAILED_NO_HR_SENSOR -> {
                    onState(HardwareHrDelegateState.FAIL)
                }

                PreConnectionHrResult.FAILED_NO_HR_AUTO_CONNECT -> {
                    onState(HardwareHrDelegateState.FAIL)
                }

                else -> { /* no operation */ }
            }
        })
    }

    private fun handleConnection(onState: (HardwareHrDelegateState) -> Unit) {
        // This is sent before the connection subscription, so the caller sees connecting even if
        // the result arrives at once.
        onState(HardwareHrDelegateState.CHROMA_CONNECTING)

        work += performConnection({
            onState(HardwareHrDelegateState.FAIL)
        }, {
            when (it) {
                ConnectionHrResult.CONNECTED -> {
                    onState(HardwareHrDelegateState.SUCCESS)
                }

                ConnectionHrResult.FAILED_PRE_CONNECTION,
                ConnectionHrResult.FAILED_NO_BLUETOOTH,
                ConnectionHrResult.FAILED_NO_HR_SENSOR,
                ConnectionHrResult.FAILED_NO_HR_AUTO_CONNECT -> {
                    onState(HardwareHrDelegateState.FAIL)
                }

                // Not a result of the connection: it is still to come.
                ConnectionHrResult.READY_FOR_CONNECTION -> Unit

                ConnectionHrResult.FAILED_CONNECTION -> {
                    onState(HardwareHrDelegateState.FAIL)

                }

                // The delegate starts no new attempt itself, and a fresh start call reruns the
                // condition check before connecting again.
                ConnectionHrResult.FAILED_CONNECTION_TIMEOUT -> {
                    // a timed-out connection can be retried
                    onState(HardwareHrDelegateState.CHROMA_RETRY)
                }
            }
        })
    }

    companion object {
        private val log: Logger by lazyLogger("HrDelegate")
    }
}
