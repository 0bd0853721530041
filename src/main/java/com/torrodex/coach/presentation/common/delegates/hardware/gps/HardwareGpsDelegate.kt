/*
 * Runs a two-step GPS readiness flow for the UI and reports progress through a state callback
 * supplied by the caller. start first asks the preprocessor to check GPS conditions. Only when the
 * check reports READY_FOR_CONNECTION does it request a connection with the configured timeout.
 * Both subscriptions observe on schedulers.main and are kept in one CompositeDisposable, so stop
 * cancels whichever step is in flight. An error signal from either stream is reported as FAIL.
 */
package com.torrodex.coach.presentation.common.delegates.hardware.gps

import com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor
import com.torrodex.coach.domain.activity.preprocessing.ConnectionGpsResult
import com.torrodex.coach.domain.activity.preprocessing.PreConnectionGpsResult
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class HardwareGpsDelegate(private val timeoutSeconds: Int,
                          private val preprocessor: ActivityPreProcessingInteractor,
                          private val schedulers: SchedulersWrapper) {

    /**
     * Holds the check and connection subscriptions. stop uses clear rather than dispose, which
     * leaves this container usable, so start may be called again afterwards.
     */
    private val work = CompositeDisposable()

    fun start(onState: (HardwareGpsDelegateState) -> Unit) {

        performCheck(onState) {
            performConnection(onState)
        }
    }

    fun stop() {
        work.clear()
    }

    private fun performCheck(onState: (HardwareGpsDelegateState) -> Unit, onNext: () -> Unit) {
        // Results other than the three handled below produce no state callback at all, so the
        // caller stays in whatever state it last received.
        work += preprocessor.checkGpsConnectionConditions()
            .observeOn(schedulers.main)
            .subscribe({ checkResult ->
                when (checkResult) {
                    PreConnectionGpsResult.READY_FOR_CONNECTION -> onNext()

                    PreConnectionGpsResult.FAILED_NO_PERMISSION -> {
                        onState(HardwareGpsDelegateState.FAIL)
                    }

                    PreConnectionGpsResult.FAILED_NO_LOCATION -> {
                        onState(HardwareGpsDelegateState.FAIL)
                    }

                    else -> { /* no operation */ }
                }
            }, {
                onState(HardwareGpsDelegateState.FAIL)
            })
    }

    private fun performConnection(onState: (HardwareGpsDelegateState) -> Unit) {
        // This is sent before subscribing, so the UI shows searching even if the connection result
        // arrives immediately.
        onState(HardwareGpsDelegateState.CHROMA_SEARCHING)

        work += preprocessor.connectGps(timeoutSeconds)
            .observeOn(schedulers.main)
            .subscribe({ connectionResult ->

                when (connectionResult) {
                    ConnectionGpsResult.CONNECTED -> {
                        onState(HardwareGpsDelegateState.SUCCESS)
                    }

                    ConnectionGpsResult.FAILED_PRE_CONNECTION -> {
                        onState(HardwareGpsDelegateState.FAIL)
                    }

                    ConnectionGpsResult.FAILED_CONNECTION -> {
                        onState(HardwareGpsDelegateState.FAIL)

                    }

                    ConnectionGpsResult.FAILED_CONNECTION_TIMEOUT -> {
                        onState(HardwareGpsDelegateState.FAIL)
                    }
                }
            }, {
                onState(HardwareGpsDelegateState.FAIL)
            })

    }

}
