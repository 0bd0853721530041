/*
 * Runs one activity synchronization for the id returned by idProvider and reports its progress,
 * cancellation and result through a chroma screen and caller-supplied callbacks. start checks
 * connectivity and optionally opens the pending chroma. It then subscribes, in one
 * CompositeDisposable, to that chroma's button, the sync status stream and the sync call, and each
 * ending path clears them before calling onFinished or onError. listenRetryButtonClicks waits for
 * the first action on a given chroma and either calls onExit or restarts start. All lateinit
 * callbacks, errorHandler and chromaRouter must be assigned before start or
 * listenRetryButtonClicks runs.
 */
package com.torrodex.coach.articles.collapsing

import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaAction
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.navigation.ChromaRouter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.DisposableHolder
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.synchronization.ActivitySyncContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import org.slf4j.Logger

class ActivitySyncDelegate(
    private val userStateDelegate: GlobalUserStateDelegate,
    private val synchronizer: ActivitySyncContract,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    private val crashReporter: CrashReportGatewayApi
) {

    /**
     * Subscription to a retry chroma's actions; clearDisposables sets it to null through the
     * DisposableHolder delegate.
     */
    private var retryDisposable: Disposable? by DisposableHolder.observe()

    /**
     * Called once per start, and only after the connectivity check passes.
     */
    lateinit var idProvider: () -> String

    lateinit var onStarted: () -> Unit

    lateinit var onFinished: (String) -> Unit

    /**
     * Receives NO_NETWORK before anything is subscribed, CANCELLATION when the pending chroma's
     * button is clicked, and FAILURE when the sync call errors.
     */
    lateinit var onError: (ErrorKind) -> Unit

    lateinit var errorHandler: ErrorPresentationHandler

    lateinit var chromaRouter: ChromaRouter

    enum class ErrorKind {
        NO_NETWORK, FAILURE, CANCELLATION
    }

    /**
     * When false, start skips opening the SYNC_PENDING chroma but still listens to its button and
     * forwards status updates.
     */
    var chromaPending = true
    private val disposables = CompositeDisposable()

    init {
        logger.warn("constructed")
    }

    fun start(source: String) {
        // Dropping the subscriptions of an earlier start, such as before a retry, keeps two syncs
        // from reporting at the same time.
        clearDisposables()
        // Without a connection neither idProvider nor onStarted is called.
        if (!userStateDelegate.userState.isConnected()) {
            onError(ErrorKind.NO_NETWORK)
            return
        }
        val id: String = idProvider()

        if (chromaPending) {
            chromaController.openChroma(chromaRouter, Chroma.SYNC_PENDING)
        }

        disposables += chromaController.awaitButtonClick(Chroma.SYNC_PENDING)
            .subscribe({
                // Clearing disposes the sync subscription too, so neither onFinished nor FAILURE
                // follows a cancellation.
                clearDisposables()
                onError(ErrorKind.CANCELLATION)
            }, { errorHandler.reportUnexpected(it, "observeButtonClicks()") })

        // The first component of each status item is forwarded to the controller's resultRelay on
        // the main scheduler.
        disposables += synchronizer.observeSyncStatus(id).observeOn(schedulers.main)
            .subscribe({ (chromaState) ->
                chromaController.resultRelay.accept(chromaState.value)
            }, {
                errorHandler.reportUnexpected(it, "syncActivity")
            })

        logger.debug("sync: $id --> ...")
        disposables += synchronizer.syncActivityById(id)
            .doOnSubscribe { crashReporter.log("Start activity($id) synchronization from $source") }
            .observeOn(schedulers.main)
            .subscribe({
                logger.debug("sync: $id --> $it")
                // Clearing before onFinished stops the button and status subscriptions.
                clearDisposables()
                onFinished(it)
            },
                {
                    logger.warn("sync: $id --> failed", it)
                    clearDisposables()
                    onError(ErrorKind.FAILURE)
                    // onError runs before the error is handed to errorHandler.
                    errorHandler.handle(it, "sync") { it.onComplete {} }
                })

        // Reached only after the connectivity check, once all three subscriptions are in place.
        onStarted()
    }

    /**
     * Each retry appends a suffix to the source, so a second retry of "detail" logs
     * "detail-Retry-Retry".
     */
    fun listenRetryButtonClicks(source: String, chroma: Chroma, onExit: () -> Unit) {
        retryDisposable = chromaController.awaitFirstAction(chroma)
            .subscribe({ action ->
                when (action) {
                    is ChromaAction.ButtonClicked -> when (action.kind) {
                        Chroma.ButtonKind.BUTTON_KIND_MAIN -> onExit()
                        else -> start("$source-Retry")
                    }
                    ChromaAction.BackClicked -> onExit()
                    ChromaAction.TimedOut -> throw IllegalArgumentException("there can't be user choice on timed chroma $chroma")
                }
            }, {
                errorHandler.reportUnexpected(it, "listenRetryButtonClicks()")
            })
    }

    /**
     * clear() disposes the current subscriptions but leaves the CompositeDisposable usable for the
     * next start.
     */
    fun clearDisposables() {
        retryDisposable = null
        disposables.clear()
    }

    companion object {

        /**
         * Shared by all instances and created on first use.
         */
        private val logger: Logger by lazyLogger("ActivitySyncDelegate")
    }

}
