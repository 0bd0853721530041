/*
 * Runs one activity sync at a time and reports its outcome through caller-supplied callbacks.
 * start subscribes to three streams in one CompositeDisposable: the pending chroma's next button,
 * which cancels, sync progress, which goes to the chroma state as a percent, and the sync itself.
 * Each of these ends by clearing all subscriptions before calling onFinished or onError. After a
 * failure, awaitUserChoice listens on a chroma and either calls the exit action or calls start
 * again. The callbacks, idProvider and errorHandler must be assigned before start.
 */
package com.torrodex.coach.presentation.common.delegates

import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorStrategy
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.ActivitySyncInteractor
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.ChromaResult
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

import kotlin.properties.Delegates

import toothpick.InjectConstructor

/**
 * Handles everything regarding to activity synchronization
 * - activity id can be provided at start or later
 * - passes progress to [ChromaController]
 * - cleanup yourself by calling [clearSubscriptions]
 */
@InjectConstructor
class ActivitySyncDelegate(
    private val synchronizer: ActivitySyncInteractor,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
) {

    init {
        log.warn("constructed")
    }

    /**
     * Reading any of these lateinit callbacks before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onError: (canRetry: Boolean, errorType: SyncErrorType) -> Unit
    lateinit var onFinished: (activityId: String) -> Unit
    lateinit var onStarted: () -> Unit
    lateinit var idProvider: () -> String
    /**
     * Only controls showing the chroma; the button listener is subscribed either way.
     */
    var showPendingChroma = true

    private val disposables = CompositeDisposable()
    /**
     * Assigning any new value, including null, disposes the previous subscription.
     */
    private var retryDisposable: Disposable? by Delegates.observable(null) { _, oldDisposable, _ ->
        oldDisposable?.dispose()
    }
    lateinit var errorHandler: ErrorPresentationHandler

    fun start() {
        // Clearing first lets start be called again on retry without leaving the previous streams
        // alive.
        clearSubscriptions()
        val activityId = idProvider()
        if (showPendingChroma) chromaController.show(Chroma.SYNC_PENDING)
        // A next-button press cancels: subscriptions are dropped and onError reports CANCELLATION
        // as retryable.
        disposables += chromaController.observeChromaNextButton(Chroma.SYNC_PENDING).subscribe({
            clearSubscriptions()
            onError(true, SyncErrorType.CANCELLATION)
        }, { errorHandler.unexpected(it, "observeButtonClicks()") })
        disposables += synchronizer.listenProgress(activityId)
            .observeOn(schedulers.main)
            .subscribe({
                // Fraction to percent, truncated, e.g. 0.456 becomes 45.
                chromaController.state.notifySyncProgress((100 * it.progress).toInt())
            }, { errorHandler.unexpected(it, "syncActivity") })
        log.debug("sync: $activityId --> ...")
        disposables += synchronizer.sync(activityId)
            .observeOn(schedulers.main)
            .subscribe({
                log.debug("sync: $activityId --> $it")
                // Cleared before the callback, so onFinished may call start again.
                clearSubscriptions()
                onFinished(it)
            }, {
                log.warn("sync: $activityId --> failed", it)
                clearSubscriptions()
                // Errors that are not DCException give canRetry false and FAILURE.
                val exception = it as? DCException
                val canRetry = when (exception?.strategy) {
                    ErrorStrategy.RETRY, ErrorStrategy.CHECK -> true
                    else -> false
                }
                onError(
                    canRetry,
                    if (exception?.data == ErrorCheckSource.NETWORK) SyncErrorType.NO_NETWORK else SyncErrorType.FAILURE
                )
                errorHandler.handle(it, "sync") {
                    it.setOnAny { }
                }
            })
        // Called only after all subscriptions are in place, not when the sync finishes.
        onStarted()
    }

    /**
     * @param chroma is used to observe user answer
     * @param onExit is called when the user chooses to leave
     */
    fun awaitUserChoice(chroma: Chroma, onExit: () -> Unit) {
        // The main button and back both exit, any other button retries through start, and a
        // timed-out result throws because it is not a valid choice.
        retryDisposable = chromaController.observeChromaNextAction(chroma)
            .doFinally { retryDisposable = null }
            .subscribe({
                when (it) {
                    is ChromaResult.ButtonClicked -> when (it.id) {
                        Chroma.ButtonKind.BUTTON_KIND_MAIN -> onExit()
                        else -> start()
                    }
                    ChromaResult.BackClicked -> onExit()
                    ChromaResult.TimedOut -> throw IllegalArgumentException("there can't be user choice on timed chroma $chroma")
                }
            }, { errorHandler.unexpected(it, "listenRetryButtonClicks()") })
    }

    fun clearSubscriptions() {
        retryDisposable = null
        // clear, unlike dispose, leaves the container usable for the next start.
        disposables.clear()
    }

    enum class SyncErrorType {
        NO_NETWORK,
        FAILURE,
        CANCELLATION
    }

    companion object {
        private val log by lazyLogger("ActivitySyncDelegate")
    }
}
