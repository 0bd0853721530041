/*
 * Drives the main screen by connecting event streams to the toolbar view model and to tagged
 * navigators, all observed on the main scheduler except the two flows from sumUpStateProvider. On
 * creation it subscribes its listeners, replaces the main router with the Home tab and sets the
 * debug build label. Each time the view model attaches, it checks for activities in progress and
 * for a pending account-created action. The in-progress check either forwards to the dashboard or,
 * on completion, runs the popup sequence. That sequence enables do-not-disturb and uses
 * pendingCount to disable it once the last dialog closes.
 */
package com.torrodex.coach.articles.main

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.activity.ActivityProcessor
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.activitysync.ActivityData
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.batch2.BatchEnabler
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.contract.SessionController
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.FlagSource
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs.RateAppDialog
import com.torrodex.coach.articles.dialogs.UpdateAppDialog
import com.torrodex.coach.articles.dialogs2.AppBlockDialogScreen
import com.torrodex.coach.articles.dialogs2.ForceUpdateScreen
import com.torrodex.coach.articles.dialogs2.RateAppScreen
import com.torrodex.coach.articles.dialogs2.UpdateAppScreen
import com.torrodex.coach.articles.popup.PopupController
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.favorite.FavoriteCallbacks
import com.torrodex.coach.articles.favorite.SessionActionsPresenter
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.i41.plusAssign
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.RateAppInteractor
import com.torrodex.coach.articles.interactors.UserAccount
import com.torrodex.coach.articles.presentation.StateDiffNotifier
import com.torrodex.coach.articles.mvp.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.tab.TabFlow
import com.torrodex.coach.articles.performance.PerformancePresenter
import com.torrodex.coach.articles.rating.RatingInfo
import io.reactivex.Completable
import com.torrodex.coach.articles.foreground2.SessionPresenterType
import com.torrodex.coach.articles.lifecycle5.AppLifecycleEvent
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.router.ChromaRouter
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.ForceUpdateAppDialogParams
import com.torrodex.coach.presentation.model.pages.ActivityDataPage
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabs
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Presenter for Main activity
 */
class MainPresenter(
    private val chromaController: ChromaController,
    private val userStateDelegate: GlobalUserStateDelegate,
    private val activityInteractor: ActivityRepository,
    private val mainStateProvider: MainEvents,
    private val sumUpStateProvider: SessionActionsPresenter,
    private val mainViewModel: ToolbarPresenter,
    private val schedulers: SchedulersWrapper,
    private val userAccountInteractor: UserAccount,
    private val userStateInteractor: UserSessionFacade,
    private val popupController: PopupController,
    private val pictureFeatureInteractor: FlagSource,
    private val batchDoNotDisturbInteractor: BatchEnabler,
    private val buildConfiguration: BuildConfiguration,
    private val zendeskController: TicketNavigator,
    private val delayedActionInteractor: ActionDispatcher,
    private val serviceController: WorkoutTracker,
    private val benefitsStateSaver: SessionController,
    private val analyticsInteractor: ProfileListener,
    private val onlineActionDelegate: DelayedRetryController,
    private val performancePresentationDelegate: PerformancePresenter,
    private val chromaRouter: ChromaRouter,
    private val activityProcessor: ActivityProcessor,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager), FavoriteCallbacks {

    // Set from the foreground service bound event
    private var sharePending: Boolean = false

    companion object {}

    /**
     * Kotlin runs initializers in textual order, so pendingCount, firstLoad and disposables3 below
     * are not yet set here. The callbacks only capture decrementPending, which reads pendingCount
     * later when invoked, and mainRouter is a getter resolved on access.
     */
    init {
        // The error handler is bound to the view model and logger before any subscription can
        // report through it.
        errorHandler.initialize(mainViewModel, logger)

        // Passes this presenter to popupController as its router, together with the shared error
        // handler.
        popupController.attachRouter(this, errorHandler)
        performancePresentationDelegate.setDependencies(mainRouter, errorHandler)

        // Closing the battery-optimization or power-manager requests counts down pendingCount,
        // exactly as closing a dialog does.
        performancePresentationDelegate.setBatteryOptimizationCallback { decrementPending() }
        performancePresentationDelegate.setPowerManagerCallback { decrementPending() }

        // This delegate is later used by showShareMenu through onlyWhenOnline2, so it needs the
        // error handler and chromaController first.
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    /**
     * Counts the dialogs queued by showDialogs that are not yet closed. For example, showDialogs
     * resets it to 0 and two queued dialogs raise it to 2. Closing one gives 1, closing the other
     * gives 0, and at 0 onPendingCountChanged turns do-not-disturb off.
     */
    private val pendingCount: AtomicInteger = AtomicInteger(0)
    /**
     * Starts true; getAndSet(false) flips it atomically, so only the first in-progress check skips
     * the delay.
     */
    private val firstLoad: AtomicBoolean = AtomicBoolean(true)

    /**
     * Holds only the current in-progress check, so starting a new check can cancel the previous
     * one without touching other subscriptions.
     */
    private val disposables3: CompositeDisposable = CompositeDisposable()

    /**
     * Resolved on every access; the tag joins RouterPages and the FollowUp tab with an underscore,
     * the same pattern openTab uses.
     */
    private val pageRouter: TaggedNavigator
        get() = getNavigatorByTag("${RouterPages}_${MainTabs.Tab.FollowUp}")

    /**
     * The navigator that switches tabs and shows every dialog in this class.
     */
    private val mainRouter: TaggedNavigator
        get() = getNavigatorByTag(MainTabs)

    /**
     * Unlike most listeners here, no observeOn(main) is applied, so showShareMenu runs on whatever
     * thread the flow emits on.
     */
    private fun listenShareMenuEvents() {
        val subscription = sumUpStateProvider.shareMenuFlow
            .subscribe({ showShareMenu() }) {
                errorHandler.handle(it, "listenShareMenu")
            }
        addDisposable(subscription)
    }

    /**
     * Returns the value from addDisposable, but onPresenterCreated2 ignores it.
     */
    private fun listenSportFilterEvents2(): Disposable {
        val subscription = mainStateProvider.observeSportSet()
            .observeOn(schedulers.main)
            .subscribe(mainViewModel::setSportFilters) {
                errorHandler.reportError(it, "listenSportFilterEvents()")
            }

        return addDisposable(subscription)
    }

    /**
     * Listen for statistics events
     */
    private fun listenStatisticsEvents() {
        // All three streams drive pageRouter on the main thread. A statistics event closes the
        // page, a filter value opens a HistoryPage with that value, and a refresh id is wrapped in
        // ActivityData to open its detail page.
        getDisposables() += mainStateProvider.observeStatistics()
            .observeOn(schedulers.main)
            .subscribe({ pageRouter.close() }) {
                errorHandler.reportError(it, "statistics close")
            }

        getDisposables() += mainStateProvider.observeFilter()
            .observeOn(schedulers.main)
            .subscribe({
                pageRouter.onForward(RouterPages.HistoryPage(it))
            }) {
                errorHandler.reportError(it, "statistics history")
            }

        getDisposables() += mainStateProvider.observeRefresh()
            .observeOn(schedulers.main)
            .subscribe({ sumUpId: String ->
                val activityData = ActivityData(sumUpId)
                pageRouter.onForward(ActivityDataPage(activityData))
            }) {
                errorHandler.reportError(it, "statistics sum up")
            }
    }

    /**
     * Three event kinds are handled: foreground events may open the dashboard, bound events update
     * sharePending, and background events are ignored.
     */
    private fun listenToForegroundServiceEvents() {
        val subscription = serviceController.observeEvents()
            .observeOn(schedulers.main)
            .subscribe({ state ->
                when (state) {
                    is AppLifecycleEvent.ForegroundEvent -> {
                        // Open the dashboard when a session presenter is in the foreground
                        val clients = listOf<String>(
                            SessionPresenterType.FREE_SESSION_PRESENTER.name,
                            SessionPresenterType.SIMPLE_SESSION_PRESENTER.name,
                            SessionPresenterType.PERSONALIZED_SESSION_PRESENTER.name,
                        )

                        // state.who is a string, so it is matched against the enum names. Other
                        // presenters, including MAIN_PRESENTER, do not trigger navigation.
                        if (clients.contains(state.who)) {
                            navigator.onForward(MainPages.DashboardPage())
                        }
                    }
                    is AppLifecycleEvent.BoundEvent -> {
                        // Records the bound state that stopServiceIfNeeded later reads.
                        sharePending = state.isBound
                    }
                    AppLifecycleEvent.BackgroundEvent -> {
                    }
                }
            }, {
                errorHandler.reportError(it, "listenToForegroundServiceEvents")
            })
        addDisposable(subscription)
    }

    /**
     * This method is private and called only from onPresenterCreated2. A guest or offline start
     * therefore skips the identity load for the life of this presenter.
     */
    private fun loadUserIdentity() {
        if (!userStateDelegate.authData.isLoggedIn || !userStateDelegate.authData.isOnline) {
            logger.debug("Unable to load user identity because the user is a guest or is not online")
            return
        }

        // Work runs on the io scheduler and the result is delivered on main. The order of these
        // two operators does not change this.
        val subscription = userAccountInteractor.loadUserIdentity2()
            .observeOn(schedulers.main)
            .subscribeOn(schedulers.io)
            .subscribe({ logger.debug("User identity has been loaded") }) {
                errorHandler.handle(it, "loadUserIdentity")
            }
        addDisposable(subscription)
    }

    /**
     * Stop service if need
     */
    fun stopServiceIfNeeded() {
        // Acts only while the service is bound. It stops tracking under the MAIN_PRESENTER name
        // and then drops foreground mode.
        if (sharePending) {
            serviceController.stopTracking(SessionPresenterType.MAIN_PRESENTER.name)
            serviceController.setForeground(false)
        }
    }

    /**
     * Maps each observed state slot onto a toolbar setter. flagTwo toggles the toolbar itself, and
     * flagOne toggles the bottom menu.
     */
    override fun onActivityStateChanged(helper: StateDiffNotifier) {
        helper.observeFlagTwo {
            if (it)
                mainViewModel.showToolbar()
            else
                mainViewModel.hideToolbar()
        }

        helper.observeSlotTwo(mainViewModel::setMainToolbarFrameBackground)
        helper.observeSlotThree(mainViewModel::setToolbarBackground)
        helper.observeSlotOne(mainViewModel::setToolbarBackIcon)
        helper.observeRecord(mainViewModel::setToolbarTextColor)
        helper.observeText(mainViewModel::setToolbarHeaderText)
        helper.observeDisplayText(mainViewModel::setToolbarSubHeaderText)
        helper.observeItemSet(mainViewModel::setMenuItems)
        helper.observeFlagOne(mainViewModel::changeBottomMenuVisibility)
    }

    /**
     * Listeners are subscribed first, then startFromHome shows Home and sets the build label.
     * Next, benefitsStateSaver.resumeSession runs and the identity load starts.
     */
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        listenStatisticsEvents()
        listenSportFilterEvents2()
        listenLogoutEvents3()
        subscribeConnectedState6()
        subscribeCopyLinkTooltipEvents()
        startFromHome()
        clearUserSession()
        loadUserIdentity()
        listenShareMenuEvents()
        listenToForegroundServiceEvents()
    }

    /**
     * Runs on every attach. Only the first attach checks activities without the 2 second delay.
     */
    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        checkActivitiesInProgress()
        checkDelayedAccountCreated2()
    }

    /**
     * Refresh activities
     */
    fun refreshActivities() {
        // Because firstLoad is already false after the first check, a refresh waits 2 seconds. It
        // also cancels any check still pending.
        checkActivitiesInProgress()
    }

    /**
     * The popup and delegate resources are released separately, after the base class teardown.
     */
    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        popupController.clearDisposables()
        performancePresentationDelegate.dispose()
        onlineActionDelegate.dispose()
    }

    /**
     * These FavoriteCallbacks are forwarded unchanged to sumUpStateProvider.
     */
    override fun onFavoriteAdded() {
        sumUpStateProvider.onFavoriteAdded()
    }

    override fun onFavoriteRemoved() {
        sumUpStateProvider.onFavoriteRemoved()
    }

    override fun onFavoriteError() {
        sumUpStateProvider.onFavoriteError()
    }

    override fun onLoginRequired() {
        sumUpStateProvider.onLoginRequired()
    }

    override fun onNoNetworkState() {
        sumUpStateProvider.onNoNetworkState()
    }

    override fun onFavoriteRefreshed() {
        sumUpStateProvider.onFavoriteRefreshed()
    }

    /** Decrements the pending dialog count */
    fun onPendingDecremented() = decrementPending()

    /**
     * Reports the new count after decrementing; only a result of exactly 0 changes anything.
     */
    private fun decrementPending() {
        onPendingCountChanged(pendingCount.decrementAndGet())
    }

    /**
     * Do-not-disturb is enabled and the counter reset before popupController can queue anything.
     * The second-to-last callback increments pendingCount for each queued item. The last callback
     * re-checks the count, so if nothing was queued the count stays 0 and do-not-disturb is
     * disabled at once. The force-update callback shows its dialog only while online.
     */
    private fun showDialogs() {
        enableDoNotDisturb()
        pendingCount.set(0)

        popupController.showPopups(
            { mainViewModel.triggerClickEvent() },
            { if (userStateDelegate.authData.isOnline) showForceUpdateDialog(it) },
            { showRateAppDialog(it.url, it.ratingInfo) },
            { showAppBlockerDialog(it) },
            { user, buildVersion -> showUpdateDialog(user, buildVersion) },
            performancePresentationDelegate::showPowerManagerRequest,
            performancePresentationDelegate::showBatteryOptimizationRequest,
            { pendingCount.incrementAndGet() },
            { onPendingCountChanged(pendingCount.get()) }
        )
    }

    private fun showAppBlockerDialog(params: AppBlockerDialogParams) {
        mainRouter.onShowDialog(AppBlockDialogScreen(params))
    }

    /**
     * Open tab
     *
     * @param tab tab
     */
    fun openTab(tab: MainTabs.Tab) {
        // Builds the tag "${RouterPages}_$tab" for the given tab and navigates its navigator with
        // a null argument.
        navigationManager.navigatorFor("${RouterPages}_$tab").navigate(null)
    }

    /**
     * Set current page index
     *
     * @param itemId item id
     */
    fun setPageIndex(itemId: Int) {
        // Forwards the raw menu item id to mainStateProvider.
        mainStateProvider.setTab(itemId)
    }

    /**
     * Show tab
     *
     * @param tab tab
     * @param isFromNotifications boolean
     */
    fun showTab(tab: MainTabs.Tab, isFromNotifications: Boolean = false) {

        // Analytics fires only when both conditions hold. It needs a notification origin and a tab
        // whose tag is HOME, so a Home tab opened normally logs nothing.
        if (isFromNotifications && tab.tag == TabFlow.HOME)
            analyticsInteractor.onProfileUpdated(
                AnalyticsEvents.HomeviewEvents.homeviewDisplay()
            )

        // onReplace on the main router swaps the displayed tab.
        mainRouter.onReplace(tab)
    }

    /**
     * Load main state
     */
    fun loadMainState() {
        // Asks mainStateProvider to reset its state.
        mainStateProvider.requestReset()
    }

    private fun checkActivitiesInProgress() {

        // No delay on the first check, 2 seconds on the next ones
        val delay = if (firstLoad.getAndSet(false)) {
            Completable.complete()
        } else {
            Completable.timer(2, TimeUnit.SECONDS)
        }
        // Disposes any previous delay or count still running, so only the latest check can
        // navigate or open dialogs.
        disposables3.clear()
        val subscription = delay
            .andThen(activityInteractor.countInProgress())
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({
                // activityProcessor is initialized with this presenter's tag before the dashboard
                // opens.
                activityProcessor.initialize("MainPresenter")
                navigator.onForward(MainPages.DashboardPage())
            }, {
                errorHandler.handle(it, "checkActivitiesInProgress")
            }, {
                // The completion callback starts the popup sequence.
                showDialogs()
            })

        // The subscription is registered with the base disposables and, through the value
        // addDisposable returns, also kept in disposables3 for the clear above.
        disposables3 += addDisposable(subscription)
    }

    /**
     * Both timers start together. The header shows after 250 ms and hides after 3250 ms, so it
     * stays visible about 3 seconds. Each copy-link event starts a new pair.
     */
    private fun showCopyLinkTooltip() {
        val showSubscription = Completable.timer(250, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .subscribe({ mainViewModel.showHeader() }) {
                errorHandler.reportError(it, "subscribe notifyShowCopyLinkTooltip")
            }
        addDisposable(showSubscription)
        val hideSubscription = Completable.timer(3250, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .subscribe({ mainViewModel.hideHeader() }) {
                errorHandler.reportError(it, "subscribe notifyHideCopyLinkTooltip")
            }
        addDisposable(hideSubscription)
    }

    /**
     * The action is removed before the chroma opens, so later attaches see no action and do not
     * show it again.
     */
    private fun checkDelayedAccountCreated2() {
        val subscription = delayedActionInteractor.hasActionAsync(
            DelayedActionType.SHOW_ACCOUNT_CREATED
        )
            .observeOn(schedulers.main)
            .subscribe({ hasActionAsync: Boolean ->
                if (hasActionAsync) {
                    delayedActionInteractor.removeAction(DelayedActionType.SHOW_ACCOUNT_CREATED)
                    chromaController.openChroma(chromaRouter, Chroma.ACCOUNT_CREATED)
                }
            }) {
                errorHandler.reportError(it, "checkDelayedAccountCreated()")
            }

        addDisposable(subscription)
    }

    /**
     * Passes the user's update choice and the build number straight to popupController.
     */
    private fun handleUpdateChoice(choice: UpdatePopupResponse, buildVersion: Int) =
        popupController.handleUpdateResult(choice, buildVersion)

    private fun handleRateResult(response: RateAppInteractor.RateAppResponse) {
        popupController.handleRateResult2(response)
    }

    /**
     * On logout, the main navigator is replaced by the auth page with the general welcome type.
     */
    private fun listenLogoutEvents3() {
        val subscription = mainStateProvider.observeLogout()
            .observeOn(schedulers.main)
            .subscribe(
                { navigator.onReplace(MainPages.AuthPage(WelcomeType.GENERAL_WELCOME)) }
            ) {
                errorHandler.reportError(it, "listenLogoutEvents()")
            }

        addDisposable(subscription)
    }

    private fun showHomeTab() {
        showTab(MainTabs.Tab.Home)
    }

    /**
     * Called once on creation. It selects Home with isFromNotifications false, so no Home
     * analytics event is sent.
     */
    private fun startFromHome() {
        logger.debug("startFromHome")
        showHomeTab()
        updateBuildVersion()
    }

    /**
     * Values above zero keep do-not-disturb on; only reaching exactly 0 disables it.
     */
    private fun onPendingCountChanged(count: Int) {
        if (count == 0) {
            // No dialog left, disable do not disturb mode
            batchDoNotDisturbInteractor.setEnabled(false)
        }
    }

    /**
     * The no-network banner is the inverse of the online flag. The log in doOnNext runs on main,
     * after the switch.
     */
    private fun subscribeConnectedState6() {
        val subscription = userStateInteractor.observeOnlineStatus()
            .observeOn(schedulers.main)
            .doOnNext { logger.debug("toggle network {}", it) }
            .subscribe({ connected -> mainViewModel.setNoNetworkVisible(!connected) }) {
                errorHandler.reportError(it, "subscribeConnectedState()")
            }
        addDisposable(subscription)
    }

    /**
     * Only debug builds get a label, in the form id + " - Build #" + buildNumber; with build
     * number 42 it ends in "- Build #42". Other builds pass null.
     */
    private fun updateBuildVersion() {
        val configuration = buildConfiguration
        val debugBuildNumber = if (configuration.type.isDebugBuild) {
            configuration.id + " - Build #" + configuration.version.buildNumber
        } else {
            null
        }

        mainViewModel.setDebugBuildNumber(debugBuildNumber)
    }

    private fun enableDoNotDisturb() {
        // Paired with onPendingCountChanged, which turns the same setting off at zero.
        batchDoNotDisturbInteractor.setEnabled(true)
    }

    /**
     * Stop main state
     */
    fun stopMainState() {
        // Forwards to mainStateProvider.lockLandscape.
        mainStateProvider.lockLandscape()
    }

    /**
     * Like listenShareMenuEvents, this subscribes without observeOn. showCopyLinkTooltip switches
     * to main inside its own timers.
     */
    private fun subscribeCopyLinkTooltipEvents() {
        val subscription = sumUpStateProvider.copyLinkFlow
            .subscribe(
                { showCopyLinkTooltip() }
            ) {
                errorHandler.reportError(it, "subscribeCopyLinkTooltipEvents")
            }
        addDisposable(subscription)
    }

    /**
     * A contact choice is recorded as NO and then opens the request list.
     */
    private fun dismissAppRating() {
        popupController.handleRateResult2(RateAppInteractor.RateAppResponse.NO)
        zendeskController.openRequestList()
    }

    private fun openStoreUrl(storeUrl: String) {
        popupController.openStoreUrl(storeUrl)
    }

    /**
     * The body runs only through onlyWhenOnline2, with SHARE_ERROR_NETWORK as the chroma for the
     * offline case. Each call adds a new subscription to the picture feature state.
     */
    private fun showShareMenu() {
        onlineActionDelegate.onlyWhenOnline2(Chroma.SHARE_ERROR_NETWORK) {
            val subscription: Disposable = pictureFeatureInteractor.observeEnabled()
                .observeOn(schedulers.main)
                .subscribe(mainViewModel::setShareMenuVisible) {
                    errorHandler.handle(it, "get session picture feature state")
                }
            addDisposable(subscription)
        }
    }

    /**
     * Despite its name, this calls resumeSession on benefitsStateSaver.
     */
    private fun clearUserSession() {
        benefitsStateSaver.resumeSession()
    }

    /**
     * The dialog result is the store url. The counter is decremented before the url is opened.
     */
    private fun showForceUpdateDialog(params: ForceUpdateAppDialogParams) {
        mainRouter.onShowDialogWithResult(ForceUpdateScreen(params)) { storeUrl: String ->
            decrementPending()
            openStoreUrl(storeUrl)
        }
    }

    private fun showRateAppDialog(url: String?, ratingInfo: RatingInfo) {
        // Every choice first counts the dialog down and then logs its analytics event. RATE, LATER
        // and NO report the matching response, and CONTACT goes through dismissAppRating.
        mainRouter.onShowDialogWithResult(RateAppScreen(url)) {
            decrementPending()
            when (it) {
                RateAppDialog.RateAppChoice.RATE -> {
                    analyticsInteractor.onProfileUpdated(AnalyticsEvents.SystemPromptEvents.ratingRate(ratingInfo))
                    handleRateResult(RateAppInteractor.RateAppResponse.RATE_APP)
                }

                RateAppDialog.RateAppChoice.LATER -> {
                    analyticsInteractor.onProfileUpdated(AnalyticsEvents.SystemPromptEvents.ratingLater(ratingInfo))
                    handleRateResult(RateAppInteractor.RateAppResponse.LATER)
                }

                RateAppDialog.RateAppChoice.NO -> {
                    analyticsInteractor.onProfileUpdated(AnalyticsEvents.SystemPromptEvents.ratingDismiss(ratingInfo))
                    handleRateResult(RateAppInteractor.RateAppResponse.NO)
                }

                RateAppDialog.RateAppChoice.CONTACT -> {
                    analyticsInteractor.onProfileUpdated(AnalyticsEvents.SystemPromptEvents.ratingContact(ratingInfo))
                    dismissAppRating()
                }
            }
        }
    }

    private fun showUpdateDialog(user: DCUser, buildVersion: Int) {
        // New users get the generic text; others get a version formatted with their first name.
        val message = if (user.isNewUser()) {
            TextFormatterImpl.getStringHtml(R.string.Update_Popup_Info)
        } else {
            TextFormatterImpl.getStringHtml(R.string.Update_Popup_Info_user, user.firstName)
        }

        mainRouter.onShowDialogWithResult(UpdateAppScreen(message, buildVersion)) {
            // Analytics reports the offered buildVersion, while handleUpdateChoice receives the
            // build returned by the dialog.
            val (result: UpdateAppDialog.UpdateAppChoice, build: Int) = it
            decrementPending()
            when (result) {
                UpdateAppDialog.UpdateAppChoice.NO -> {

                    analyticsInteractor.onProfileUpdated(
                        AnalyticsEvents.SystemPromptEvents.updateDismiss(
                            buildConfiguration.version.versionName, buildVersion.toString()
                        )
                    )

                    handleUpdateChoice(UpdatePopupResponse.NO, build)
                }

                UpdateAppDialog.UpdateAppChoice.LATER -> {

                    analyticsInteractor.onProfileUpdated(
                        AnalyticsEvents.SystemPromptEvents.updateLater(
                            buildConfiguration.version.versionName, buildVersion.toString()
                        )
                    )

                    handleUpdateChoice(UpdatePopupResponse.LATER, build)
                }

                UpdateAppDialog.UpdateAppChoice.UPDATE -> {

                    analyticsInteractor.onProfileUpdated(
                        AnalyticsEvents.SystemPromptEvents.updateStore(
                            buildConfiguration.version.versionName, buildVersion.toString()
                        )
                    )

                    handleUpdateChoice(UpdatePopupResponse.UPDATE, build)
                }
            }
        }
    }
}
