/*
 * Runs a presenter's network actions based on the online state of GlobalUserStateDelegate. Online,
 * the action runs; offline, the caller's onOffline runs, or without one the network error screen
 * is shown. init must supply the ChromaController before that screen is needed, and stop ends a
 * pending retry.
 */
package com.torrodex.coach.presentation.common.offline

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import io.reactivex.disposables.Disposable

/**
 * Runs the actions of a presenter that need the network only when the user is online. Offline, the
 * network error screen shows by default; its Retry button tries the action again.
 */
class OnlineActionDelegate(
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val schedulers: SchedulersWrapper
) {

    private var errorHandler: ErrorPresentationHandler? = null
    private var chromaController: ChromaController? = null
    private var retrySubscription: Disposable? = null

    fun init(errorHandler: ErrorPresentationHandler, chromaController: ChromaController) {
        this.errorHandler = errorHandler
        this.chromaController = chromaController
    }

    val isOnline: Boolean get() = globalUserStateDelegate.currentState.online

    fun onlyWhenOnline(onOffline: (() -> Unit)? = null, action: () -> Unit) {
        when {
            isOnline -> action()
            onOffline != null -> onOffline()
            else -> showNoNetwork(action)
        }
    }

    fun stop() {
        retrySubscription?.dispose()
        retrySubscription = null
    }

    private fun showNoNetwork(action: () -> Unit) {
        // Only the offline path without onOffline needs init; the other paths work without it.
        val chroma = chromaController ?: throw IllegalStateException("OnlineActionDelegate used before init()")
        chroma.show(Chroma.ERROR_NETWORK)
        // Only the latest offline action waits for Retry; any earlier subscription is ended here.
        retrySubscription?.dispose()
        // The ALT_1 button reruns the action through onlyWhenOnline, so a retry while still
        // offline shows the screen again.
        retrySubscription = chroma.observeChromaNextButton(Chroma.ERROR_NETWORK)
            .observeOn(schedulers.main)
            .subscribe({ result ->
                if (result.id == Chroma.ButtonKind.BUTTON_KIND_ALT_1) onlyWhenOnline(null, action)
            }, { errorHandler?.unexpected(it, "onlyWhenOnline: retry") })
    }
}
