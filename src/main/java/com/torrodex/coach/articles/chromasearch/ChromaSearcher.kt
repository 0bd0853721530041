/*
 * Turns the preprocessor's GPS gate states and connection results into ChromaState callbacks.
 * observeState subscribes to the gate stream, and every READY_FOR_CONNECTION emission calls
 * startSearch. startSearch reports CHROMA_SEARCHING and then starts a connectGps attempt bounded
 * by timeoutSeconds. Both subscriptions share one CompositeDisposable and deliver on the main
 * scheduler, so callbacks run there, and dispose stops all of them.
 */
package com.torrodex.coach.articles.chromasearch

import com.torrodex.coach.articles.preprocessing.GpsConnectionResult
import com.torrodex.coach.articles.preprocessing.GpsGateState
import com.torrodex.coach.articles.preprocessing.PreProcessingInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class ChromaSearcher(
    private val timeoutSeconds: Int,
    private val preprocessor: PreProcessingInteractor,
    private val schedulers: SchedulersWrapper,
) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Only READY_FOR_CONNECTION and the two failure states are acted on. Any other gate state is
     * ignored, and a stream error is reported as FAIL.
     */
    private fun subscribeToState(onState: (ChromaState) -> Unit, onReady: () -> Unit) {
        disposables += preprocessor.observeGpsState()
            .observeOn(schedulers.main)
            .subscribe(
                { state ->
                    when (state) {
                        GpsGateState.READY_FOR_CONNECTION -> {
                            onReady()
                        }
                        GpsGateState.FAILED_NO_PERMISSION -> {
                            onState(ChromaState.FAIL)
                        }
                        GpsGateState.FAILED_NO_LOCATION -> {
                            onState(ChromaState.FAIL)
                        }
                        else -> {}
                    }

                },
                {
                    onState(ChromaState.FAIL)
                }
            )
    }

    /**
     * Each call opens another connection attempt without cancelling earlier ones, so repeated
     * ready signals can yield several results. CONNECTED maps to SUCCESS, while the three failures
     * and any stream error map to FAIL.
     */
    private fun startSearch(onState: (ChromaState) -> Unit) {
        onState(ChromaState.CHROMA_SEARCHING)

        disposables += preprocessor.connectGps(timeoutSeconds)
            .observeOn(schedulers.main)
            .subscribe(
                { result ->
                    when (result) {
                        GpsConnectionResult.CONNECTED -> {
                            onState(ChromaState.SUCCESS)
                        }
                        GpsConnectionResult.FAILED_PRE_CONNECTION -> {
                            onState(ChromaState.FAIL)
                        }
                        GpsConnectionResult.FAILED_CONNECTION -> {
                            onState(ChromaState.FAIL)
                        }
                        GpsConnectionResult.FAILED_CONNECTION_TIMEOUT -> {
                            onState(ChromaState.FAIL)
                        }
                        else -> {}
                    }

                },
                {
                    onState(ChromaState.FAIL)
                }
            )
    }

    fun observeState(onState: (ChromaState) -> Unit) {
        subscribeToState(onState=onState) {
            startSearch(onState)
        }
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so observeState may be called again
     * afterwards.
     */
    fun dispose() {
        disposables.clear()
    }
}
