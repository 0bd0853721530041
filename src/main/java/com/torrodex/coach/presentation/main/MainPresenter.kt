/*
 * Runs the main screen by subscribing, at creation, to state providers for statistics, sport
 * filters, logout, connectivity, copy-link and share-menu events, then routing to the Home tab and
 * checking whether stored auth data can still be trusted. Every time the view model attaches and
 * on each onResume, it checks for an unfinished activity and either opens the dashboard or asks
 * PopupController to propose popups. proposePopups and popupDismissed share an atomic popup
 * counter, and do-not-disturb mode stays on until that counter is back at zero. Toolbar appearance
 * follows the changes reported by ActivityStateDiffHelper, and toolbar actions are passed on to
 * SumUpToolbarActionsProvider. Most subscriptions are bound to the presenter's lifetime through
 * unsubscribeOnDestroy or the subscriptions container.
 */
package com.torrodex.coach.presentation.main

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.BatchDoNotDisturbInteractor
import com.torrodex.coach.domain.interactors.PictureFeatureInteractor
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.interactors.UserAccountInteractor
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresenterApi
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarPresenterApi
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.popup.PopupController
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ActivityDetailsPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.help.DCZendeskController

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import ru.terrakok.cicerone.Screen

/**
 * Dependencies are injected; the last three constructor parameters are only handed to
 * BasePresenter, which keeps them for the inherited errorHandler, navigationManager and router
 * access.
 */
class MainPresenter @Inject constructor(
        private val chromaController: ChromaController,
        internal val userStateDelegate: GlobalUserStateDelegate,
        private val activityInteractor: SingleActivityProvider,
        private val mainStateProvider: MainStateProvider,
        private val sumUpStateProvider: SumUpToolbarActionsProvider,
        private val mainViewModel: MainViewModel,
        private val schedulers: SchedulersWrapper,
        internal val userAccountInteractor: UserAccountInteractor,
        private val userProvider: UserStateInteractor,
        private val popupController: PopupController,
        private val pictureFeatureInteractor: PictureFeatureInteractor,
        private val batchDoNotDisturbInteractor: BatchDoNotDisturbInteractor,
        private val buildConfiguration: BuildConfiguration,
        private val zendeskController: DCZendeskController,
        private val delayedActionInteractor: DelayedActionInteractor,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager),
        SumUpToolbarPresenterApi,
        PerformancePresenterApi {

    // popups shown in the current round
    private val numberOfShownPopups = AtomicInteger(0)
    // first check runs without delay
    private val firstCheck = AtomicBoolean(true)
    // checkActivitiesInProgress subscription
    private val checkDisposable = CompositeDisposable()

    /**
     * Both routers are looked up again on every access. The follow-up key joins the string forms
     * of MainTabPages and the FollowUp tab with an underscore, the same pattern reselectTab uses
     * for any tab.
     */
    private val followUpRouter get() = getRouter("${MainTabPages}_${MainPages.Tab.FollowUp}")
    private val tabSwitchRouter get() = getRouter(MainPages)

    /**
     * Runs during construction, before onPresenterCreated, so the error handler and popup
     * controller are ready before any subscription can report an error or propose a popup.
     */
    init {
        errorHandler.init(mainViewModel, log)
        popupController.initialize(this, errorHandler)
    }

    /**
     * Listeners are subscribed before the Home tab is selected and before the trust check, which
     * may restart the app if the stored auth data cannot be trusted.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        listenStatisticsEvents()
        listenSportFilterEvents()
        listenLogoutEvents()
        subscribeConnectedState()
        subscribeCopyLinkTooltipEvents()
        startFromHomePage()
        testUserTrust()
        listenShareMenu()
    }

    /**
     * The first call runs the unfinished-activity check at once because firstCheck is still true;
     * later calls wait two seconds.
     */
    override fun onViewModelAttached() {
        super.onViewModelAttached()
        checkActivitiesInProgress()
        checkDelayedAccountCreated()
    }

    /**
     * Base cleanup runs first, then the popup controller is torn down.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        popupController.onDestroy()
    }

    /**
     * Each block runs only when the helper reports that its value changed, so unchanged toolbar
     * properties are never pushed to the view model again.
     */
    override fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        helper.ifGeneralVisibilityChanged {
            if (it) {
                mainViewModel.showToolbar()
            } else {
                mainViewModel.hideToolbar()
            }
        }
        helper.ifBackgroundTypeChanged {
            mainViewModel.changeToolbarBackground(it)
        }
        helper.ifMainToolbarFrameBackgroundTypeChanged {
            mainViewModel.changeMainToolbarFrameBackground(it)
        }
        helper.ifBackIconTypeChanged {
            mainViewModel.changeToolbarBackIcon(it)
        }
        helper.ifTextColorTypeChanged {
            mainViewModel.changeToolbarTextColor(it)
        }
        helper.ifTitleChanged {
            mainViewModel.changeToolbarHeaderText(it)
        }
        helper.ifSubTitleChanged {
            mainViewModel.changeToolbarSubHeaderText(it)
        }
        helper.ifMenuChanged {
            mainViewModel.showMenuItems(it)
        }
        helper.ifBottomMenuVisibilityChanged(mainViewModel::changeBottomMenuVisibility)
    }

    /**
     * The outcome of the native battery-optimization request goes back to the popup controller
     * that requested it.
     */
    override fun onBatteryOptimizationResult(agreed: Boolean, neverAgain: Boolean) {
        popupController.onBatteryOptimizationResult(agreed, neverAgain)
    }

    /**
     * The outcome of the custom power-manager request goes back to the popup controller in the
     * same way.
     */
    override fun onAskForPowerManagerResult(agreed: Boolean, neverAgain: Boolean) {
        popupController.onAskForPowerManagerResult(agreed, neverAgain)
    }

    private fun startFromHomePage() {
        log.debug("startFromHome")
        startFromHome()
        displayBuildNumber()
    }

    fun fireLandscape() {
        mainStateProvider.notifyLandscape()
    }

    fun selectSport(sportId: Int) {
        mainStateProvider.notifySportSelectionSelected(sportId)
    }

    fun addWeight() {
        mainStateProvider.notifyWeightAdd()
    }

    /**
     * replaceScreen swaps the tab content instead of stacking it, so switching tabs does not grow
     * the back stack.
     */
    fun selectTab(tab: MainPages.Tab) {
        tabSwitchRouter.replaceScreen(tab as Screen) // todo: why I have to cast ???
    }

    /**
     * With Cicerone, backTo(null) returns the reselected tab's own router to its root screen.
     */
    fun reselectTab(tab: MainPages.Tab) {
        navigationManager.getRouter("${MainTabPages}_$tab").backTo(null)
    }

    /**
     * Once the first check has run, a resume-triggered check waits two seconds before querying.
     */
    fun onResume() {
        checkActivitiesInProgress()
    }

    fun handleUpdateResult(storeUrl: String) {
        popupController.handleUpdateUserResponse(storeUrl)
    }

    fun handleRateResult(choice: RateAppInteractor.UserResponse) {
        popupController.handleRateResult(choice)
    }

    /**
     * Contacting support counts as a "NO" answer to the rate prompt and then opens a new support
     * ticket.
     */
    fun handleContactUsResponse() {
        popupController.handleRateResult(RateAppInteractor.UserResponse.NO)
        zendeskController.navigateToNewTicket()
    }

    /**
     * Example: with two popups shown the counter is 2. The first dismissal drops it to 1 and keeps
     * do-not-disturb on; the second drops it to 0 and turns it off.
     */
    fun popupDismissed() {
        disableDoNotDisturbModeIfAllowed(numberOfShownPopups.decrementAndGet())
    }

    private fun checkDelayedAccountCreated() {

        // shows the ACCOUNT_CREATED chroma once if it was scheduled as a delayed action
        unsubscribeOnDestroy(
                delayedActionInteractor.hasDelayedActionOf(DelayedActionType.SHOW_ACCOUNT_CREATED)
                        .observeOn(schedulers.main)
                        .subscribe({
                            // The delayed action is deleted before the chroma is shown, so a later
                            // view attach finds nothing and does not show it a second time.
                            if (it) {
                                delayedActionInteractor.deleteActionOf(DelayedActionType.SHOW_ACCOUNT_CREATED)
                                chromaController.show(Chroma.ACCOUNT_CREATED)
                            }
                        }, {
                            errorHandler.unexpected(it, "checkDelayedAccountCreated()")
                        }))
    }

    /**
     * In developer mode the text has the form "<id> - Build #<version code>"; in any other build
     * null is passed.
     */
    private fun displayBuildNumber() {
        mainViewModel.showDebugBuildNumber(
                if (buildConfiguration.type.isDeveloperMode)
                    "${buildConfiguration.id} - Build #${buildConfiguration.version.code}"
                else {
                    null
                }
        )
    }

    /**
     * All three streams drive the follow-up tab router. A close event exits one screen, a history
     * event pushes a History screen built from the emitted value, and a sum-up event wraps the
     * emitted value in ActivityData.
     */
    private fun listenStatisticsEvents() {
        subscriptions += mainStateProvider.observeStatisticsClose()
                .observeOn(schedulers.main)
                .subscribe({
                    followUpRouter.exit()
                }, {
                    errorHandler.unexpected(it, "statistics close")
                })

        subscriptions += mainStateProvider.observeStatisticsHistory()
                .observeOn(schedulers.main)
                .subscribe({
                    followUpRouter.navigateTo(MainTabPages.History(
                            it
                    ) as Screen)
                }, {
                    errorHandler.unexpected(it, "statistics history")
                })

        subscriptions += mainStateProvider.observeStatisticsSumUp()
                .observeOn(schedulers.main)
                .subscribe({
                    followUpRouter.navigateTo(
                            ActivityDetailsPages.SumUp(ActivityData(it)) as Screen // todo: why I have to cast ???
                    )
                }, {
                    errorHandler.unexpected(it, "statistics sum up")
                })
    }

    /**
     * Every emitted set of sport filters is forwarded to the view model's menu on the main
     * scheduler.
     */
    private fun listenSportFilterEvents() = mainStateProvider.observeRequestSportFilters()
            .observeOn(schedulers.main)
            .subscribe({
                mainViewModel.showMenuSportFilters(it)
            }, {
                errorHandler.unexpected(it, "listenSportFilterEvents()")
            }).unsubscribeOnDestroy()

    /**
     * Replacing the global screen with the Auth page in GENERAL_WELCOME mode means back navigation
     * cannot return to the main screen after logout.
     */
    private fun listenLogoutEvents() {
        mainStateProvider.observeLogout()
                .observeOn(schedulers.main)
                .subscribe({
                    globalRouter.replaceScreen(
                            GlobalRouterPages.Auth(AuthenticationMode.GENERAL_WELCOME) as Screen
                    ) // todo: why I have to cast ???
                }, {
                    errorHandler.unexpected(it, "listenLogoutEvents()")
                }).unsubscribeOnDestroy()
    }

    /**
     * defer reads the auth state only at subscription time. The when covers both states: an
     * authorized user's data is checked on the io scheduler, while a guest is always trusted. A
     * false result restarts the app.
     */
    private fun testUserTrust(): Disposable = Single.defer {
        when (userStateDelegate.currentState.authState) {
            AuthState.AUTHORIZED -> userAccountInteractor.canTrustAuthData()
                    .doOnSuccess { log.info("AuthorizedUser.trustCheck: {}", it) }
            AuthState.GUEST -> Single.just(true).doOnSuccess { log.debug("Guest.trustCheck is always true") }
        }
    }.observeOn(schedulers.main)
            .subscribeOn(schedulers.io)
            .subscribe({
                if (!it) {
                    restartApp()
                }
            }, { errorHandler.unexpected(it, "testUserTrust") })
            .unsubscribeOnDestroy()


    private fun startFromHome() {
        selectTab(MainPages.Tab.Home)
    }

    /**
     * A connected value of true hides the offline indicator, and false shows it.
     */
    private fun subscribeConnectedState() {
        userProvider.observeConnectedState()
                .observeOn(schedulers.main)
                .doOnNext {
                    log.debug("toggle network {}", it)
                }
                .subscribe({
                    mainViewModel.showOfflineIndicator(!it)
                }, {
                    errorHandler.unexpected(it, "subscribeConnectedState()")
                })
                .unsubscribeOnDestroy()
    }


    private fun checkActivitiesInProgress() {

        // the first check runs immediately, later ones wait 2 seconds before checking
        val delay = if (firstCheck.getAndSet(false)) {
            Completable.complete()
        } else {
            Completable.timer(2, TimeUnit.SECONDS)
        }

        // Clearing first cancels any pending delayed check, so two resumes within two seconds lead
        // to only one query.
        checkDisposable.clear()

        checkDisposable += delay
                .andThen(activityInteractor.checkUnfinishedActivity())
                .observeOn(schedulers.main)
                .subscribe({
                    // If an activity is unfinished, the dashboard opens and no popups are proposed
                    // during this round.
                    if (it) {
                        globalRouter.navigateTo(
                                GlobalRouterPages.Dashboard(null) as Screen
                        ) // todo: why I have to cast ???
                    } else {
                        proposePopups()
                    }
                }, {
                    // Errors here go through handle rather than unexpected, like the share-menu
                    // paths.
                    errorHandler.handle(it, "checkActivitiesInProgress")
                }).unsubscribeOnDestroy()
    }


    private fun proposePopups() {

        // Do-not-disturb is switched on and the counter reset before the controller decides which
        // popups to show, so each round starts counting from zero.
        enableDoNotDisturbMode()
        numberOfShownPopups.set(0)
        // popupIsShown raises the counter for each popup actually displayed. actionAfterExecution
        // then turns do-not-disturb off only when none were shown; for example, a round with no
        // popups reads 0 and disables it at once.
        popupController.proposePopupByPriority(
                showConsent = mainViewModel::showConsentNotice,
                showUpdate = {
                    if (userStateDelegate.currentState.online) {
                        // the app update popup is shown only when online
                        mainViewModel.showUpdatePopUpDialog(it)
                    }
                },
                showRate = mainViewModel::showRateAppDialog,
                showAppBlocker = mainViewModel::showAppBlockerPopUpDialog,
                showCustomPowerManager = mainViewModel::showPowerManagerRequest,
                showNativePowerManager = mainViewModel::showBatteryOptimizationRequest,
                popupIsShown = { numberOfShownPopups.incrementAndGet() },
                actionAfterExecution = { disableDoNotDisturbModeIfAllowed(numberOfShownPopups.get()) }
        )
    }

    /**
     * Each copy-link event schedules a separate show-and-hide pair of tooltip timers.
     */
    private fun subscribeCopyLinkTooltipEvents() {
        sumUpStateProvider.observeCopyLink().subscribe({
            showAndHideTooltip()
        }, {
            errorHandler.unexpected(it, "subscribeCopyLinkTooltipEvents")
        }).unsubscribeOnDestroy()
    }

    /**
     * Both timers start together. The tooltip appears after 250 ms and is hidden at 3250 ms, so it
     * stays visible for about three seconds.
     */
    private fun showAndHideTooltip() {
        Completable.timer(TOOLTIP_ENTER_DELAY, TimeUnit.MILLISECONDS).subscribe({
            mainViewModel.showCopyLinkTooltip()
        }, {
            errorHandler.unexpected(it, "subscribe notifyShowCopyLinkTooltip")
        }).unsubscribeOnDestroy()

        Completable.timer(TOOLTIP_EXIT_DELAY, TimeUnit.MILLISECONDS).subscribe({
            mainViewModel.hideCopyLinkToolTip()
        }, {
            errorHandler.unexpected(it, "subscribe notifyHideCopyLinkTooltip")
        }).unsubscribeOnDestroy()
    }

    private fun listenShareMenu() {
        sumUpStateProvider.observeShareMenu()
                .subscribe({
                    showShareMenu()
                }, { errorHandler.handle(it, "listenShareMenu") })
                .unsubscribeOnDestroy()
    }

    /**
     * The share menu is opened with a flag saying whether the session-picture feature is enabled.
     */
    private fun showShareMenu() {
        pictureFeatureInteractor.isSessionPictureEnabled()
                .observeOn(schedulers.main)
                .subscribe({ isEnabled -> mainViewModel.showShareMenu(isEnabled) },
                        { errorHandler.handle(it, "get session picture feature state") })
                .unsubscribeOnDestroy()
    }

    private fun enableDoNotDisturbMode() {
        batchDoNotDisturbInteractor.switchDoNotDisturbMode(true)
    }

    /**
     * The parameter shadows the field; only a count of exactly zero switches do-not-disturb off.
     */
    private fun disableDoNotDisturbModeIfAllowed(numberOfShownPopups: Int) {
        if (numberOfShownPopups == 0) {
            batchDoNotDisturbInteractor.switchDoNotDisturbMode(false)
        }
    }

    /**
     * The toolbar actions below are passed straight to the sum-up state provider.
     */
    override fun copyLink() = sumUpStateProvider.copyLink()

    override fun deleteSession() = sumUpStateProvider.deleteSession()

    override fun editSession() = sumUpStateProvider.editSession()

    override fun likeSession(liked: Boolean) = sumUpStateProvider.likeSession(liked)

    override fun openImageSharing() = sumUpStateProvider.openImageSharing()

    override fun openSessionSharing() = sumUpStateProvider.openSessionSharing()

    override fun openShareMenu() = sumUpStateProvider.openShareMenu()

    override fun reportCopyLink() = sumUpStateProvider.reportCopyLink()

    /**
     * Both tooltip delays are in milliseconds and are measured from the same copy-link event.
     */
    companion object {
        private const val TOOLTIP_ENTER_DELAY = 250L
        private const val TOOLTIP_EXIT_DELAY = 3250L
    }

}
