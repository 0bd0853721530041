/*
 * Presenter for a single session's sum-up screen: it loads one activity into the view model,
 * builds the detail sub-views through the router, and runs sync, sharing, copy-link, editing and
 * deletion for it. On creation it subscribes to toolbar session-action clicks and to login events,
 * then initActivity waits 300 ms and observes the activity by relevantId, passing each emission to
 * handleActivity. A finished sync replaces relevantId with the new id, updates history and
 * reloads. Delayed actions carry one-shot requests between screens (sync after login, share
 * tooltip, feeling congrats), and each is deleted once it is found. Subscriptions are registered
 * with unsubscribeOnDestroy.
 */
package com.torrodex.coach.presentation.main.report.sumup

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.boundaries.SumUpCoachingDataProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.sumup.SumUpCoachingData
import com.torrodex.coach.domain.extensions.safeDispose
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ShareInteractor
import com.torrodex.coach.domain.user.LoginEventsPublisher
import com.torrodex.coach.presentation.common.Feeling
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandlerApi
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.share.ShareDataGenerator
import com.torrodex.coach.presentation.common.share.model.ChosenAppInfo
import com.torrodex.coach.presentation.common.share.model.SessionShareData
import com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.navigator.arguments.SessionShareArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.SessionAction

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import io.reactivex.rxkotlin.Singles

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The last three constructor parameters go to BaseFragmentPresenter and are not kept as properties
 * of this class.
 */
class SumUpPresenter @Inject constructor(
    private val activityData: ActivityData,
    private val router: SumUpNavigationDelegate,
    private val syncDelegate: ActivitySyncDelegate,
    private val sumUpActionsProvider: SumUpToolbarActionsProvider,
    private val sumUpCoachingDataProvider: SumUpCoachingDataProvider,
    private val viewModel: SumUpViewModel,
    private val schedulers: SchedulersWrapper,
    private val activityProvider: SingleActivityProvider,
    private val feelingMessagesFetcher: FeelingMessagesFetcher,
    private val historyUpdateBoundary: HistoryUpdateBoundary,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val delayedActionInteractor: DelayedActionInteractor,
    private val shareProvider: ShareInteractor,
    private val shareDataGenerator: ShareDataGenerator,
    private val chromaController: ChromaController,
    private val shareTooltipEvents: ShareTooltipEvents,
    private val analytics: AnalyticsInteractor,
    private val loginEventsPublisher: LoginEventsPublisher,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val menuItems get() = setOf(AppMenuItem.SHARE, AppMenuItem.SESSION_ACTIONS)

    companion object {
        // Both tooltip timers start at the same moment in showAndHideTooltip, so the tooltip
        // appears after 250 ms and is hidden at 3250 ms, leaving it visible for about 3 seconds.
        private const val TOOLTIP_ENTER_DELAY = 250L
        private const val TOOLTIP_EXIT_DELAY = 3250L
    }

    override val titleValue: String get() = ""
    /**
     * This is read from activityData on each access and is always the id the screen was opened
     * with, even after a sync has changed relevantId.
     */
    private val activityId get() = activityData.activityId

    /**
     * The last activity emitted by the observation. It is null until the first emission and is
     * reset to null by initActivity, so actions guarded by activity?.let do nothing while the
     * screen is loading.
     */
    private var activity: DCActivity? = null
    /**
     * Kept separately from the other subscriptions so that initActivity can dispose the previous
     * observation before starting a new one; otherwise two streams would both feed handleActivity.
     */
    private var observeActivityDisposable: Disposable? = null

    /**
     * Starts as the opening id and is replaced by the id reported when a sync finishes.
     * Observation, the editor, picture sharing and the sync itself all use this value.
     */
    private var relevantId: String = activityId

    /**
     * This runs at construction, before onPresenterCreated, so the error handler is wired into the
     * view model, router and online delegate before any subscription can fail.
     */
    init {
        log.info("Sum Up for Activity($activityId)")
        errorHandler.init(viewModel, log)
        router.errorHandler = errorHandler
        onlineActionDelegate.init(errorHandler, chromaController)

        // sync delegate
        syncDelegate.apply {
            // A lambda rather than a value, so the delegate reads relevantId at the moment a sync
            // starts and gets the post-sync id on later runs.
            idProvider = { relevantId }
            this.errorHandler = errorHandler
            onStarted = { log.trace("Activity sync started on SumUp") }
            // relevantId is set before anything else so that the following initActivity observes
            // the new id. The history update always passes the opening id as the old one. The
            // screen reloads on success, and the error handler's setOnAny callback also leads to
            // showSyncSuccessAndInitActivity.
            onFinished = { stdActivityId ->
                relevantId = stdActivityId
                historyUpdateBoundary.update(activityId, stdActivityId)
                    .observeOn(schedulers.main)
                    .subscribe(
                        ::showSyncSuccessAndInitActivity,
                        {
                            errorHandler.handle(it, "history update") { r ->
                                r.setOnAny { showSyncSuccessAndInitActivity() }
                            }
                        }
                    ).unsubscribeOnDestroy()
            }
            // Both error arguments are ignored; the failure chroma is shown and closed once the
            // user has chosen through the delegate.
            onError = { _, _ ->
                chromaController.show(Chroma.SYNC_FAILED)
                syncDelegate.awaitUserChoice(Chroma.SYNC_FAILED) {
                    chromaController.close()
                }
            }
        }
    }

    /**
     * Click and login subscriptions are made before the first load, so events that arrive during
     * loading are still handled.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        listenExternalEvents()
        observeLoginEvents()
        initActivity()
    }

    /**
     * This runs on every view model attach, but the feeling action is deleted when read, so each
     * stored feeling is processed at most once.
     */
    override fun onViewModelAttached() {
        super.onViewModelAttached()
        checkFeelingReports()
    }

    /**
     * The sync and online delegates hold their own subscriptions and state, so they are released
     * here explicitly.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        syncDelegate.clearSubscriptions()
        onlineActionDelegate.stop()
    }

    /**
     * Navigation runs only through onlyWhenOnline; openSimpleSession below follows the same rule.
     */
    fun openProgram(modelId: String) {
        onlineActionDelegate.onlyWhenOnline {
            router.openProgram(modelId)
        }
    }

    fun openSimpleSession(modelId: String) {
        onlineActionDelegate.onlyWhenOnline {
            router.openSimpleSession(modelId)
        }
    }

    // region LOGIN EVENTS
    private fun observeLoginEvents() {
        // Every login event triggers a check for a sync that was postponed until login.
        loginEventsPublisher.subscribeLoginEvents().observeOn(schedulers.main).subscribe(
            { checkDelayedActions() },
            { errorHandler.unexpected(it, "observeLoginEvents") }
        ).unsubscribeOnDestroy()
    }

    /**
     * runSync stores LOGIN_SESSION_SYNC when a guest asks to sync. On the next login event the
     * action is deleted whether or not the user is now authorized, and the sync runs only if they
     * are. Example: a guest taps sync, the action is stored and the welcome screen opens; after
     * login the action is found, deleted and runSync starts the sync.
     */
    private fun checkDelayedActions() {
        delayedActionInteractor.hasDelayedActionOf(DelayedActionType.LOGIN_SESSION_SYNC)
            .observeOn(schedulers.main).subscribe(
                {
                    if (it) {
                        delayedActionInteractor.deleteActionOf(DelayedActionType.LOGIN_SESSION_SYNC)
                        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
                            runSync()
                        }
                    }
                },
                { errorHandler.unexpected(it, "checkDelayedAction(LOGIN_FAVORITE_ITEM)") }
            ).unsubscribeOnDestroy()
    }

    /**
     * Called on every handleActivity emission. Because the action is deleted on its first match,
     * the tooltip is shown once per stored action; the value returned by readAndDeleteActionOf is
     * not used.
     */
    private fun checkShowShareTooltipRequired() {
        delayedActionInteractor.hasDelayedActionOf(DelayedActionType.SHOW_SHARE_ACTIVITY_TOOLTIP)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    if (it) {
                        delayedActionInteractor.readAndDeleteActionOf(
                            DelayedActionType.SHOW_SHARE_ACTIVITY_TOOLTIP
                        )
                        showAndHideTooltip()
                    }
                },
                { errorHandler.unexpected(it, "checkShowShareTooltipRequired") }
            )
            .unsubscribeOnDestroy()
    }

    /** FEELING REPORT */
    private fun checkFeelingReports() {
        delayedActionInteractor.hasDelayedActionOf(DelayedActionType.FEELING_REPORT_SUBMITTED)
            .observeOn(schedulers.main).subscribe(
                {
                    log.debug("[FEELING REPORT] hasAction: {}", it)
                    if (it) {
                        val action = delayedActionInteractor.readAndDeleteActionOf(
                            DelayedActionType.FEELING_REPORT_SUBMITTED
                        )
                        // The args must be a PrimitiveWrapper; a missing action or other args give
                        // null and no congrats. The wrapped value is then cast to Feeling?.
                        val feeling = (action?.args as? PrimitiveWrapper<*>)?.value as Feeling?
                        feeling?.let {
                            congratsUser(it)
                        }
                    }
                },
                { errorHandler.unexpected(it, "checkFeelingReports()") }
            ).unsubscribeOnDestroy()
    }
    // endregion -----------------------------------

    // region Activity and sync
    private fun initActivity() {
        // Focus stays off until allowFocusABitLater turns it on again after the first emission.
        viewModel.allowFocus(false)
        viewModel.showLoading(true)
        // Clearing activity makes the next emission count as the first one, so handleActivity
        // rebuilds the sub-views and doOnNext schedules focus.
        activity = null
        observeActivityDisposable.safeDispose()
        // A 300 ms delay comes before refreshing and observing the activity under the current
        // relevantId.
        observeActivityDisposable = Completable.timer(300, TimeUnit.MILLISECONDS)
            .andThen(activityProvider.refreshAndObserveActivity(relevantId))
            .observeOn(schedulers.main)
            .doOnNext {
                // doOnNext runs before handleActivity assigns activity, so this is true only for
                // the first emission after each initActivity.
                if (activity == null) {
                    allowFocusABitLater()
                }
            }
            .subscribe(
                { handleActivity(it) },
                { errorHandler.handle(it, "refreshActivity") { r -> r.setTreatAnyAsModal(true) } }
            ).unsubscribeOnDestroy()
    }

    override fun back() {
        log.warn("back()")
        router.close()
    }

    /**
     * An authorized user syncs directly when online. A guest instead has the sync recorded as a
     * delayed action and is sent to the welcome screen, and checkDelayedActions resumes it after
     * login.
     */
    fun runSync() {
        val authorizedUser = globalUserStateDelegate.currentState.isAuthorizedUser
        if (authorizedUser) {
            onlineActionDelegate.onlyWhenOnline {
                syncDelegate.start()
            }
        } else if (!authorizedUser) {
            onlineActionDelegate.onlyWhenOnline {
                delayedActionInteractor.addDelayedAction(DelayedActionType.LOGIN_SESSION_SYNC)
                openWelcome()
            }
        }
    }

    // share with chosen app
    fun onShareApplicationChosen(chosenApplication: ChosenAppInfo) {
        // Sharing needs the status to be exactly SYNCHRONIZED, which is narrower than
        // isSynchronized. A share token is fetched, turned into share data, and then routed to the
        // chosen app.
        activity?.takeIf { it.status == DCActivityStatus.SYNCHRONIZED }?.let { synchronizedActivity ->
            onlineActionDelegate.onlyWhenOnline {
                shareProvider.getShareToken(synchronizedActivity.id)
                    .map { shareDataGenerator.getSessionShareData(synchronizedActivity, it) }
                    .subscribe(
                        { shareTextActivity(chosenApplication, it) },
                        { (errorHandler as ErrorPresentationHandlerApi).handle(it, "shareSession") }
                    ).unsubscribeOnDestroy()
            }
        }
    }

    /**
     * Does nothing until an activity is loaded. The deletion chroma is shown first, then the
     * activity is removed, and the screen closes on success.
     */
    fun delete() {
        activity?.let { currentActivity ->
            val delete =
                Completable.fromAction { chromaController.show(Chroma.SESSION_MANUAL_DELETED) }.andThen(
                    activityProvider.remove(currentActivity)
                ).observeOn(schedulers.main)
            delete.subscribe(
                { router.close() },
                { (errorHandler as ErrorPresentationHandlerApi).handle(it, "delete()") }
            ).unsubscribeOnDestroy()
        }
    }

    // routes the share message to the chosen application
    private fun shareTextActivity(
        chosenApplication: ChosenAppInfo,
        sessionShareData: SessionShareData
    ) {
        // The share message is sent to the target app identified by its package name and activity
        // name.
        globalRouter.navigateTo(
            GlobalRouterPages.ShareSession(
                SessionShareArguments(
                    sessionShareData.shareMessage,
                    chosenApplication.activityPackageName,
                    chosenApplication.activityName
                )
            )
        )
    }

    /**
     * Reached after a sync finishes, including through the history-update error path, so the
     * screen always reloads with the new relevantId.
     */
    private fun showSyncSuccessAndInitActivity() {
        chromaController.show(Chroma.SYNC_SUCCEED)
        initActivity()
    }
    // endregion --------------------------------

    // region Processing
    private fun handleActivity(fetchedActivity: DCActivity) {
        // oldActivityId is null on the first emission after initActivity, so the sub-views are
        // always rebuilt then. Later emissions with the same id refresh only the basic
        // information. Example: a sync that turns a local id into a server id triggers a full
        // rebuild.
        val oldActivityId = activity?.id
        val fetchedId = fetchedActivity.id
        activity = fetchedActivity

        // show basic information first
        checkShowShareTooltipRequired()
        viewModel.showLoading(false)
        viewModel.showActivity(fetchedActivity)
        viewModel.showSynchronized(fetchedActivity.isSynchronized)

        // show detailed information by adding necessary sub-views
        if (fetchedId != oldActivityId) {
            // Existing parts are cleared first so that a rebuild does not add the same views
            // twice.
            router.clearParts()
            addSummaryView(fetchedActivity)
            // other parts need an authorized user and a synchronized activity
            if (globalUserStateDelegate.currentState.isAuthorizedUser && fetchedActivity.isSynchronized) {
                addReportMapView(fetchedActivity)
                addStatsView(fetchedActivity)
                addHeartRateView(fetchedActivity)
                addReviewView(fetchedActivity)
            }
        }

        // Coaching data is requested on every emission. Program and simple session names are shown
        // independently when present, and a failure is only logged.
        sumUpCoachingDataProvider.getCoachingData(fetchedActivity)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    it.programData?.run {
                        viewModel.showProgramName(title, modelId)
                    }
                    it.simpleSessionData?.run {
                        viewModel.showSimpleSessionName(title, modelId)
                    }
                },
                { log.warn("failed to load coaching data", it) }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * True when the status is not in the REQUIRES_SYNC set.
     */
    private val DCActivity.isSynchronized get() = status !in DCActivityStatus.REQUIRES_SYNC

    private fun addSummaryView(activity: DCActivity) {
        // A null summary or a summary without measures adds no summary view.
        if (activity.summary?.hasMeasures() == true) {
            router.addSummaryView(activity.id)
        }
    }

    private fun addReportMapView(activity: DCActivity) {
        // The map needs both measures and locations.
        if (activity.hasMeasures() && activity.hasLocations()) {
            router.addReportMapView(activity.id)
        }
    }

    private fun addStatsView(activity: DCActivity) {
        // Stats need measures plus at least one of heart rate data, locations or product laps.
        if (activity.hasMeasures() && (activity.hasHeartRateData() || activity.hasLocations() || activity.hasProductLaps())) {
            router.addStatsView(activity.id)
        }
    }

    private fun addHeartRateView(activity: DCActivity) {
        // The heart rate view needs measures and heart rate data.
        if (activity.hasMeasures() && activity.hasHeartRateData()) {
            router.addHeartRateView(activity.id)
        }
    }

    private fun addReviewView(activity: DCActivity) {
        // Always added once the authorized and synchronized check passes, using activityData with
        // the fetched id, which can differ from the opening id after a sync.
        router.addReviewView(activityData.copy(activityId = activity.id))
    }
    // endregion -----------------------------------

    // region User Actions
    private fun listenExternalEvents() {
        sumUpActionsProvider.observeSessionActionsClicks()
            .observeOn(schedulers.main)
            .subscribe(::handleAction, {
                errorHandler.unexpected(it, "observeActivityStatus sessionActionsClicks()")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * DELETE only opens the confirmation dialog; the removal itself happens in delete(). LIKE only
     * logs.
     */
    private fun handleAction(action: SessionAction) {
        when (action) {
            SessionAction.LIKE -> log.info("not implemented yet")
            SessionAction.COPY_LINK -> copyLink()
            SessionAction.DELETE -> viewModel.showConfirmationDialog()
            SessionAction.EDIT -> router.openEditor(relevantId)
            SessionAction.SHARE_SESSION -> openSessionSharing()
            SessionAction.SHARE_PICTURE -> openImageSharing()
        }
    }

    private fun allowFocusABitLater() {
        // Focus is turned back on 300 ms after the first activity emission.
        Completable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    viewModel.allowFocus(true)
                },
                {
                    errorHandler.unexpected(it, "timer")
                }
            ).unsubscribeOnDestroy()
    }

    private fun showAndHideTooltip() {
        // Both timers are subscribed at once and are not moved to the main scheduler.
        Completable.timer(TOOLTIP_ENTER_DELAY, TimeUnit.MILLISECONDS).subscribe(
            {
                shareTooltipEvents.notifyShowShareTooltipShow()
            },
            {
                errorHandler.unexpected(it, "subscribe notifyShowShareTooltipShow")
            }
        ).unsubscribeOnDestroy()

        Completable.timer(TOOLTIP_EXIT_DELAY, TimeUnit.MILLISECONDS).subscribe(
            {
                shareTooltipEvents.notifyShowShareTooltipHide()
            },
            {
                errorHandler.unexpected(it, "subscribe notifyShowShareTooltipShow")
            }
        ).unsubscribeOnDestroy()
    }
    // endregion ----------------------------------
    private fun copyLink() {
        // Only a SYNCHRONIZED activity can be copied. The analytics event fires before any data
        // loads. The share token and coaching data are zipped into the link text, which is copied
        // with the activity name as its label; any failure in the chain shows COPY_LINK_FAILURE.
        activity?.takeIf { it.status == DCActivityStatus.SYNCHRONIZED }?.let { synchronizedActivity ->
            onlineActionDelegate.onlyWhenOnline {
                analytics.triggerEvent(
                    AnalyticsEventFactory.Share.shareSession(
                        AnalyticsEventFactory.ShareType.LINK
                    )
                )
                val tokenSingle = shareProvider.getShareToken(synchronizedActivity.id)
                val coachingDataSingle = sumUpCoachingDataProvider
                    .getCoachingData(synchronizedActivity)
                    .switchIfEmpty(Single.just(SumUpCoachingData(null, null)))
                Singles.zip(tokenSingle, coachingDataSingle).map { (token, sumUpCoachingData) ->
                    shareDataGenerator.getShareLinkText(
                        synchronizedActivity,
                        sumUpCoachingData,
                        token
                    )
                }
                    .observeOn(schedulers.main)
                    .subscribeOn(schedulers.io)
                    .subscribe({
                            sumUpActionsProvider.reportCopyLink()
                            viewModel.copyToClipboard(Pair(synchronizedActivity.name, it))
                        }, {
                            chromaController.show(Chroma.COPY_LINK_FAILURE)
                        }
                    )
                    .unsubscribeOnDestroy()
            }
        }
    }

    private fun openSessionSharing() {
        // Guests are sent to the welcome screen instead, and no analytics event is sent for them;
        // both branches are gated by onlyWhenOnline.
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            onlineActionDelegate.onlyWhenOnline {
                analytics.triggerEvent(AnalyticsEventFactory.Share.shareSession(
                    AnalyticsEventFactory.ShareType.MORE
                ))
                viewModel.showShareDialog()
            }
        } else {
            onlineActionDelegate.onlyWhenOnline {
                openWelcome()
            }
        }
    }

    private fun openImageSharing() {
        // Follows the same rule as openSessionSharing: authorized users get the analytics event
        // and the picture share page, guests get the welcome screen.
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            onlineActionDelegate.onlyWhenOnline {
                analytics.triggerEvent(AnalyticsEventFactory.Share.shareSession(
                    AnalyticsEventFactory.ShareType.IMAGE
                ))
                // relevantId: after a sync here the opening id is no longer stored.
                globalRouter.navigateTo(GlobalRouterPages.PictureShare(relevantId))
            }
        } else {
            onlineActionDelegate.onlyWhenOnline {
                openWelcome()
            }
        }
    }

    // region Congrats after feeling report
    private fun congratsUser(feeling: Feeling) {
        // The sport id comes from the loaded activity. If the activity is still null, no congrats
        // are shown, and the feeling action has already been deleted.
        activity?.let { activity ->
            feelingMessagesFetcher
                .getFeelingTexts(feeling, activity.sportId)
                .observeOn(schedulers.main)
                .subscribe(
                    { router.openChromaCongrats(it) },
                    { errorHandler.unexpected(it, "congratsUser") }
                )
                .unsubscribeOnDestroy()
        }
    }
    // endregion
}
