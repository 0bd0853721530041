/*
 * Drives the dashboard screen by subscribing, on creation, to user, dashboard, toolbar and
 * orientation streams and pushing each result into the view model. onPresenterCreated switches on
 * do-not-disturb, then wires connectivity, tooltip, module and share-menu streams; each
 * subscription is handed to unsubscribeOnDestroy so it ends with the presenter. Orientation is
 * observed only after metaInteractor.init completes, merging a rotation flag, the general
 * preference config and the session config into one orientation choice. Toolbar actions from the
 * view are forwarded unchanged to the toolbar delegate.
 */
package com.torrodex.coach.presentation.dashboard

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.BatchDoNotDisturbInteractor
import com.torrodex.coach.domain.interactors.PictureFeatureInteractor
import com.torrodex.coach.domain.interactors.ScreenOrientationDashboardInteractor
import com.torrodex.coach.domain.interactors.ScreenOrientationDashboardInteractor.ScreenOrientationPreferenceConfig
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation
import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation.LANDSCAPE_ONLY
import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation.PORTRAIT_ONLY
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarPresenterApi
import com.torrodex.coach.presentation.dashboard.DashboardOrientationStateBus.SessionRotationConfig
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.Completable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import toothpick.InjectConstructor

/**
 * errorHandler, navigationManager and stateManager are plain constructor parameters passed to
 * BasePresenter, so the errorHandler used inside the methods below must be a BasePresenter member,
 * not this parameter.
 */
@InjectConstructor
class DashboardPresenter(
    private val viewModel: DashboardViewModel,
    private val userProvider: UserStateInteractor,
    private val dashboardStateProvider: DashboardStateProvider,
    private val metaInteractor: DashboardMetaInteractor,
    private val navigationDelegate: DashboardNavigationDelegate,
    private val analytics: AnalyticsInteractor,
    private val orientationStateInteractor: ScreenOrientationDashboardInteractor,
    private val pictureFeatureInteractor: PictureFeatureInteractor,
    private val batchDoNotDisturbInteractor: BatchDoNotDisturbInteractor,
    private val sumUpToolbarDelegate: SumUpToolbarActionsProvider,
    private val dashboardOrientationStateBus: DashboardOrientationStateBus,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(
    errorHandler,
    navigationManager,
    stateManager
), SumUpToolbarPresenterApi {

    companion object {
        /**
         * Both delays are in milliseconds; the two copy-link timers start together, so the tooltip
         * appears after 250 ms and is hidden at 3250 ms, about 3000 ms later.
         */
        private const val TOOLTIP_ENTER_DELAY = 250L
        private const val TOOLTIP_EXIT_DELAY = 3250L
    }

    init {
        // Runs during construction, so the handler already holds the view model and logger before
        // onPresenterCreated opens any stream that could fail.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        log.info("created")
        // Do-not-disturb is switched on every time the presenter is created; nothing in this class
        // switches it back off.
        enableDoNotDisturbMode()
        subscribeConnectedState()
        subscribeShareTooltipEvents()
        subscribeCopyLinkTooltipEvents()
        // If module init fails, the error goes to the handler and orientation is never observed,
        // so the activity keeps its current orientation.
        initModules()
        listenShareMenu()
    }

    override fun back() {
        // Back navigation leaves through the dashboard navigation delegate instead of the base
        // presenter's navigation.
        navigationDelegate.exit()
    }

    override fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        // Visibility maps true to showToolbar and false to hideToolbar; the other blocks each pass
        // a single toolbar attribute straight to the view model.
        helper.ifGeneralVisibilityChanged { visible ->
            if (visible) viewModel.showToolbar() else viewModel.hideToolbar()
        }
        helper.ifBackgroundTypeChanged { viewModel.changeToolbarBackground(it) }
        helper.ifBackIconTypeChanged { viewModel.changeToolbarBackIcon(it) }
        helper.ifTextColorTypeChanged { viewModel.changeToolbarTextColor(it) }
        helper.ifTitleChanged { viewModel.changeToolbarText(it) }
        helper.ifMenuChanged { viewModel.changeToolbarMenu(it) }
    }

    private fun enableDoNotDisturbMode() {
        batchDoNotDisturbInteractor.switchDoNotDisturbMode(true)
    }

    private fun sendSessionOrientationChangeAnalytics(isOrientationLandscape: Boolean) {
        // The boolean is converted to the analytics orientation value, and the second argument is
        // always true here.
        val event = AnalyticsEventFactory.Landscape.sessionOrientationChanged(
            AnalyticsEventFactory.Landscape.convertToOrientation(isOrientationLandscape),
            true
        )
        analytics.triggerEvent(event)
    }

    private fun initModules() {
        metaInteractor.init()
            .observeOn(schedulers.main)
            .subscribeBy(
                onError = {
                    errorHandler.handle(it, "initModules")
                },
                onComplete = ::observeScreenOverrideOrientationPreference
            )
            .unsubscribeOnDestroy()
    }

    private fun observeScreenOverrideOrientationPreference() {
        // Emits a Triple only after all three sources have emitted once, then again whenever any
        // one emits; distinctUntilChanged drops a Triple equal to the previous one, so repeated
        // identical states neither re-set orientation nor resend analytics.
        Flowables.combineLatest(
            dashboardOrientationStateBus.observeRotationAllowed(),
            orientationStateInteractor.observeScreenOrientationPreferenceConfig(),
            dashboardOrientationStateBus.observeSessionOrientation()
        ).subscribeOn(schedulers.async)
            .distinctUntilChanged()
            .observeOn(schedulers.main)
            .subscribe({ (rotationAllowed, preferenceConfig, sessionConfig) ->
                val sessionOrientation = sessionConfig.orientation

                log.debug(
                    "[ORIENTATION] config: {}\n" +
                            "rotationAllowed: {},\n" +
                            "overridden:{}, sessionOrientation: {}",
                    preferenceConfig, rotationAllowed, sessionConfig.overridden, sessionOrientation
                )

                // A disallowed rotation forces portrait, whatever the preference or session
                // override says.
                if (rotationAllowed) {
                    handleRotation(preferenceConfig, sessionConfig)
                } else viewModel.changeOrientation(ActivityOrientation.PORTRAIT_ONLY)

            }, {
                errorHandler.handle(it, "observeScreenOverrideOrientationPreference")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Checks run in a fixed order: an activity that forbids rotation wins, then a session
     * override, then the general landscape preference. Example: allows rotation, not overridden,
     * isLandscape true gives LANDSCAPE_ONLY; overridden with LANDSCAPE_ONLY gives landscape plus
     * an analytics event with true.
     */
    private fun handleRotation(generalConfig: ScreenOrientationPreferenceConfig, sessionConfig: SessionRotationConfig) {

        if (!generalConfig.activityAllowsRotation) {
            viewModel.changeOrientation(PORTRAIT_ONLY)
            return
        }

        if (sessionConfig.overridden) {
            viewModel.changeOrientation(sessionConfig.orientation)
            // Analytics is sent only on the override branch, never when orientation comes from the
            // general preference.
            sendSessionOrientationChangeAnalytics(sessionConfig.orientation == LANDSCAPE_ONLY)
            return
        }

        if (generalConfig.isLandscape)
            viewModel.changeOrientation(LANDSCAPE_ONLY)
        else
            viewModel.changeOrientation(PORTRAIT_ONLY)

    }

    private fun subscribeShareTooltipEvents() {
        dashboardStateProvider.observeShareTooltipShown()
            .subscribe({ isShow ->
                if (isShow == true) {
                    viewModel.showShareTooltip()
                } else {
                    viewModel.hideShareToolTip()
                }
            }, {
                errorHandler.unexpected(it, "subscribeShareTooltipEvents")
            })
            .unsubscribeOnDestroy()
    }

    private fun subscribeConnectedState() {
        userProvider.observeConnectedState()
            .observeOn(schedulers.main).subscribe({
                // The flag is inverted: connected true hides the offline indicator, false shows
                // it.
                viewModel.showOfflineIndicator(!it)
            }, {
                errorHandler.unexpected(it, "subscribeConnectedState()")
            }).unsubscribeOnDestroy()
    }

    private fun listenShareMenu() {
        // Each share-menu emission starts a fresh lookup of the picture feature before the menu is
        // shown.
        sumUpToolbarDelegate
            .observeShareMenu()
            .subscribe({ showShareMenu() }, { errorHandler.handle(it, "listenShareMenu") })
            .unsubscribeOnDestroy()
    }

    private fun subscribeCopyLinkTooltipEvents() {
        sumUpToolbarDelegate
            .observeCopyLink()
            .subscribe({
                showAndHideTooltip()
            }, {
                errorHandler.unexpected(it, "subscribeCopyLinkTooltipEvents")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * No scheduler is passed, so both timers fire on RxJava's default computation scheduler. Each
     * copy-link event starts a new pair without cancelling earlier ones: taps at 0 and 2000 ms
     * show at 250 and 2250 ms, but the first hide at 3250 ms removes the second tooltip after only
     * 1000 ms.
     */
    private fun showAndHideTooltip() {
        Completable
            .timer(TOOLTIP_ENTER_DELAY, TimeUnit.MILLISECONDS)
            .subscribe(
                { viewModel.showCopyLinkTooltip() },
                { errorHandler.unexpected(it, "subscribe notifyShowCopyLinkTooltip") })
            .unsubscribeOnDestroy()

        Completable
            .timer(TOOLTIP_EXIT_DELAY, TimeUnit.MILLISECONDS)
            .subscribe(
                { viewModel.hideCopyLinkToolTip() },
                { errorHandler.unexpected(it, "subscribe notifyHideCopyLinkTooltip") })
            .unsubscribeOnDestroy()
    }

    private fun showShareMenu() {
        // The enabled flag is handed to showShareMenu unchanged; a failed lookup shows no menu and
        // reports through the handler.
        pictureFeatureInteractor.isSessionPictureEnabled()
            .observeOn(schedulers.main)
            .subscribe({ enabled ->
                viewModel.showShareMenu(enabled)
            }, {
                errorHandler.handle(it, "get session picture feature state")
            })
            .unsubscribeOnDestroy()
    }

    /**
     * This method and the toolbar actions below it only delegate to the toolbar delegate, which
     * holds all the action logic.
     */
    override fun copyLink() {
        sumUpToolbarDelegate.copyLink()
    }

    override fun deleteSession() {
        sumUpToolbarDelegate.deleteSession()
    }

    override fun editSession() {
        sumUpToolbarDelegate.editSession()
    }

    override fun likeSession(liked: Boolean) {
        sumUpToolbarDelegate.likeSession(liked)
    }

    override fun openImageSharing() {
        sumUpToolbarDelegate.openImageSharing()
    }

    override fun openSessionSharing() {
        sumUpToolbarDelegate.openSessionSharing()
    }

    override fun openShareMenu() {
        sumUpToolbarDelegate.openShareMenu()
    }

    override fun reportCopyLink() {
        sumUpToolbarDelegate.reportCopyLink()
    }

}
