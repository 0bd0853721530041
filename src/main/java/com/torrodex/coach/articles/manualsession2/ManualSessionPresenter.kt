/*
 * Drives saving a manual session. It asks SessionEditor for the saved id and a sport value, then
 * syncs through ActivitySyncDelegate when the user is authorized and online, or leaves at once as
 * an offline save. init must run before saveSession, because it fills the lateinit callbacks and
 * wires the sync delegate. activityId is the shared state: saveSession sets it, the delegate reads
 * it, sync success replaces it, and exitFromSync hands it to SessionSaveHandler.
 */
package com.torrodex.coach.articles.manualsession2

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.HistoryUpdateInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.articles.sessions2.SessionEditor
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.routing.ChromaRouter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class ManualSessionPresenter(
    private val config: ManualSessionConfig,
    private val activityProvider: ActivityRepository,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val historyUpdateInteractor: HistoryUpdateInteractor,
    private val schedulers: SchedulersWrapper,
    private val cacheUpdater: CacheUpdater,
    private val syncDelegate: ActivitySyncDelegate,
    private val manualSessionInteractor: SessionEditor,
    private val chromaController: ChromaController,
    private val router: ChromaRouter,
    private val crashReportGateway: CrashReportGatewayApi,
    private val manualSessionExitRouter: SessionSaveHandler,
) {

    private val disposables = CompositeDisposable()
    private var activityId: String = config.activityId

    private lateinit var errorHandler: ErrorPresentationHandler
    private lateinit var sendAnalyticsEvent: (sports: Int) -> Unit
    private lateinit var handleProgressAction: (isProgress: Boolean) -> Unit
    private val logger by lazyLogger()

    fun init(
        errorHandler: ErrorPresentationHandler,
        sendAnalyticsEvent: (sports: Int) -> Unit,
        handleProgressAction: (isProgress: Boolean) -> Unit,
    ) {
        // errorHandler must be assigned before initSyncDelegate, which copies it into the sync
        // delegate.
        this.errorHandler = errorHandler
        this.sendAnalyticsEvent = sendAnalyticsEvent
        this.handleProgressAction = handleProgressAction
        initSyncDelegate()
    }

    fun dispose() {
        // clear disposes the pending subscriptions but keeps the CompositeDisposable usable for
        // later ones. The sync delegate's own subscriptions are cleared next.
        disposables.clear()
        syncDelegate.clearDisposables()
    }

    fun saveSession() {
        handleProgressAction(true)
        // getSummaryValues yields a pair: first is the saved activity id, second is the Int given
        // to the analytics callback before the subscriber runs. Both are handled on the main
        // scheduler.
        disposables += manualSessionInteractor.getSummaryValues()
            .observeOn(schedulers.main)
            .doOnSuccess { sendAnalyticsEvent(it.second) }
            .subscribe(
                {
                    activityId = it.first
                    crashReportGateway.log("[ManualSession Crash] Manual session has been saved. Sync or exit.")
                    val state = globalUserStateDelegate.getUserState();
                    // Sync needs both conditions. Otherwise the save is reported as offline
                    // without touching the sync delegate.
                    if (state.isAuthorized() && state.isOnline()) {
                        syncDelegate.start2("ManualSessionDelegate")
                    } else {
                        exitFromSync(false)
                    }
                },
                {
                    handleProgressAction(false)
                    errorHandler.reportUnexpected(it, "saveSession()")
                }
            )
    }

    private fun exitFromSync(success: Boolean) {
        cacheUpdater.requestUpdate(DeletionScope.PRACTICE_HISTORY)
        crashReportGateway.log("[ManualSession Crash] exitFromSync(success=$success)")
        when {
            // true routes to saveManual and false to saveOffline. Either way the handler gets a
            // copy of config with the latest activityId, since config itself still holds the
            // starting id.
            success -> manualSessionExitRouter.saveManual(config.copy(activityId = activityId))
            success.not() -> manualSessionExitRouter.saveOffline(config.copy(activityId = activityId))
        }
    }

    companion object

    private fun initSyncDelegate() {
        logger.debug("[MANUAL FIX] initSyncDelegate")
        syncDelegate.errorHandler = errorHandler
        // The lambda reads activityId each time it is called, so the delegate sees the id stored
        // by saveSession rather than the one present at init time.
        syncDelegate.setIdProvider { activityId }
        syncDelegate.isChromaPending = false
        syncDelegate.chromaRouter = router
        syncDelegate.onStarted = {
            logger.trace("Activity sync started on ManualSession")
        }
        // On sync success, history is updated from the local activityId to the synced
        // stdActivityId, then that activity is fetched. Only after both steps does the presenter
        // adopt the new id and exit as a synced save.
        syncDelegate.onFinished = { stdActivityId ->
            disposables += historyUpdateInteractor.updateHistory(activityId, stdActivityId)
                .toCompletable()
                .andThen(
                    activityProvider.fetchActivity(stdActivityId)
                )
                .observeOn(schedulers.main)
                .subscribe(
                    {
                        handleProgressAction(false)
                        activityId = stdActivityId
                        chromaController.closeChroma(syncDelegate.chromaRouter)
                        exitFromSync(true)
                    },
                    { throwable ->
                        handleProgressAction(false)
                        // The synced id is adopted here too, so the later exit passes it on rather
                        // than the local id.
                        activityId = stdActivityId
                        syncDelegate.errorHandler.handle(throwable, "history update") { reactions ->
                            logger.warn("[HISTORY FIX] error historyUpdateBoundary.update ", throwable)
                            // After the error is handled, leave the screen as after a successful sync
                            reactions.onComplete = {
                                chromaController.closeChroma(syncDelegate.chromaRouter)
                                exitFromSync(true)
                            }
                        }
                    }
                )
        }
        // A failed sync falls back to the offline exit, carrying the locally saved id.
        syncDelegate.onError = {
            handleProgressAction(false)
            exitFromSync(false)
        }
    }

}
