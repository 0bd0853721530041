/*
 * Saves a manual session, then either leaves offline or syncs the saved activity and refreshes it
 * before calling one of the two exit hooks that subclasses supply. init must run before
 * saveSession, because it fills the lateinit callbacks, config, error handler, interactor and sync
 * delegate that saveSession and the sync callbacks read. saveSession stores the returned id and
 * checks the global user state. It starts the sync delegate only when the user is both authorized
 * and online. The delegate's onFinished and onError callbacks lead back to successExitFromSync or
 * offlineExitFromSync. Every subscription made here goes into one CompositeDisposable that
 * clearSubscriptions empties.
 */
package com.torrodex.coach.presentation.main.manualSession.common.delegate

import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.manual_session.ManualSessionInteractor
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.personalized.CacheUpdateEvent
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import org.slf4j.Logger

abstract class ManualSessionDelegate(
        val activityProvider: SingleActivityProvider,
        private val globalUserStateDelegate: GlobalUserStateDelegate,
        val historyUpdateBoundary: HistoryUpdateBoundary,
        val schedulers: SchedulersWrapper,
        private val cacheUpdater: PersonalizedCacheUpdater,
        val chromaController: ChromaController) {


    /**
     * Holds the subscriptions from saveSession and onFinished; clear() drops them but leaves the
     * container usable for later adds.
     */
    protected val disposables = CompositeDisposable()
    protected val log: Logger by lazyLogger()

    lateinit var handleProgressAction: (Boolean) -> Unit
    lateinit var sendAnalyticsEvent: (Int) -> Unit
    protected lateinit var config: ManualSessionConfig
    protected lateinit var errorHandler: ErrorPresentationHandler
    private lateinit var syncDelegate: ActivitySyncDelegate
    private lateinit var manualSessionInteractor: ManualSessionInteractor
    /**
     * Stays empty until saveSession succeeds, then is replaced by the id that the sync delegate
     * reports in onFinished.
     */
    protected var activityId: String = ""

    abstract fun offlineExitFromSync()

    abstract fun successExitFromSync()


    fun init(
            errorHandler: ErrorPresentationHandler,
            config: ManualSessionConfig,
            syncDelegate: ActivitySyncDelegate,
            manualSessionInteractor: ManualSessionInteractor,
            sendAnalyticsEvent: (Int) -> Unit,
            handleProgressAction: (Boolean) -> Unit
    ) {
        this.errorHandler = errorHandler
        this.config = config
        this.sendAnalyticsEvent = sendAnalyticsEvent
        this.handleProgressAction = handleProgressAction
        this.manualSessionInteractor = manualSessionInteractor
        setSyncDelegate(syncDelegate)
    }

    private fun setSyncDelegate(syncDelegate: ActivitySyncDelegate) {
        log.debug("[MANUAL FIX] initSyncDelegate")
        syncDelegate.errorHandler = errorHandler
        // A lambda rather than a value, so the sync delegate reads the id that saveSession stores
        // later, not the empty initial one.
        syncDelegate.idProvider = { activityId }
        syncDelegate.showPendingChroma = false
        syncDelegate.onStarted = { log.trace("Activity sync started on ManualSession") }
        // The old id and the new id both go to the history update. Because onErrorComplete
        // swallows history errors, only a refreshActivity failure reaches the error branch.
        syncDelegate.onFinished = { stdActivityId ->
            // history failures are ignored, the activity is refreshed either way
            val disposable = historyUpdateBoundary.update(activityId, stdActivityId).onErrorComplete()
                    .andThen(activityProvider.refreshActivity(stdActivityId))
                    .observeOn(schedulers.main)
                    .subscribe({
                        handleProgressAction(false)
                        activityId = stdActivityId
                        chromaController.close()
                        successExitFromSync()
                    }, {
                        // Even when the refresh fails, the new id is kept, and once the error
                        // handler reacts the flow still takes the success exit.
                        handleProgressAction(false)
                        activityId = stdActivityId
                        syncDelegate.errorHandler.handle(it, "history update") { reactions ->
                            log.warn("[HISTORY FIX] error historyUpdateBoundary.update ", it)
                            reactions.onAny = {
                                chromaController.close()
                                successExitFromSync()
                            }
                        }
                    })
            disposables += disposable
        }
        // Any sync error hides progress and takes the same offline exit that saveSession uses when
        // there is no connection.
        syncDelegate.onError = { _, _ ->
            handleProgressAction(false)
            offlineExitFromSync()
        }
        this.syncDelegate = syncDelegate
    }


    fun saveSession() {
        // The sync callbacks or the error branch below turn this progress indicator off.
        handleProgressAction(true)
        // The result is destructured as a pair: the first part is the id kept here, and the second
        // is the sport id sent to analytics.
        val disposable = manualSessionInteractor.saveSession()
                .observeOn(schedulers.main)
                .doOnSuccess { (_, sportId) -> sendAnalyticsEvent(sportId) }
                .subscribe({ (stdId, _) ->
                    activityId = stdId
                    val currentState = globalUserStateDelegate.currentState
                    // Offline unless the user is both authorized and online; for example, an
                    // authorized user with online false gets true, so the cache is updated and the
                    // offline exit runs.
                    val offlineMode = !(currentState.isAuthorizedUser && currentState.online)
                    if (offlineMode) {
                        cacheUpdater.update(CacheUpdateEvent.PRACTICE_HISTORY)
                        offlineExitFromSync()
                    }
                    else
                        syncDelegate.start()
                }, {
                    handleProgressAction(false)
                    errorHandler.unexpected(it, "saveSession()")
                })
        disposables += disposable
    }

    fun clearSubscriptions(){
        // Cancels pending save or history work, so the exit hooks for those calls no longer fire.
        disposables.clear()
    }

}
