/*
 * Drives the landscape screen: when created, it opens the requested page as the new root of the
 * landscape router and subscribes to statistics events from the shared state provider. Each event
 * is handled on the main scheduler. A close event runs the back path. History and sum-up events
 * first push a page onto the follow-up tab router and then leave landscape. Every way out goes
 * through exit, and stream failures go to the error handler.
 */
package com.torrodex.coach.presentation.landscape

import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ActivityDetailsPages
import com.torrodex.coach.presentation.model.pages.LandscapePages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class LandscapePresenter @Inject constructor(
    private val args: LandscapeArgs,
    private val landscapeStateProvider: LandscapeStateProvider,
    private val schedulers: SchedulersWrapper,
    viewModel: LandscapeViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(
    errorHandler = errorHandler,
    navigationManager = navigationManager,
    stateManager = stateManager
) {

    init {
        // Binds the error handler to the view model and logger, so that stream failures reported
        // later are shown through it.
        errorHandler.init((viewModel), log)
        log.info("Screen to open {}", args)
    }

    private val landscapeRouter = getRouter(LandscapePages)

    // router of the follow-up tab
    private val followUpRouter = getRouter(MainTabPages.toString() + "_" + MainPages.Tab.FollowUp.toString())

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Only Video and Statistics open a root page; any other type leaves the landscape router
        // without one.
        when (args.screen) {
            LandscapePages.Type.Video -> landscapeRouter.newRootScreen(LandscapePages.Video(args.requireUrl()))
            LandscapePages.Type.Statistics -> landscapeRouter.newRootScreen(LandscapePages.Statistics)
            else -> {
            }
        }

        listenStatisticsEvents()
    }

    /**
     * Passes the current screen so that exit also pops the follow-up tab when leaving statistics.
     */
    override fun back() {
        log.debug("back from landscape({})", args)
        exit(args.screen)
    }

    /**
     * Exits with no screen, so only the global router exits and the follow-up tab keeps its
     * current page.
     */
    fun backToPortraitStatistics() {
        exit()
    }

    private fun listenStatisticsEvents() {
        subscriptions += landscapeStateProvider.observeStatisticsClose()
            .observeOn(schedulers.main)
            .subscribe(
                { back() },
                { errorHandler.unexpected(it, "statistics close") }
            )

        subscriptions += landscapeStateProvider.observeStatisticsHistory()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    // The page is pushed onto the follow-up tab before leaving, so it is in place
                    // once landscape closes.
                    followUpRouter.navigateTo(MainTabPages.History(it))
                    exit()
                },
                { errorHandler.unexpected(it, "statistics history") }
            )

        subscriptions += landscapeStateProvider.observeStatisticsSumUp()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    followUpRouter.navigateTo(ActivityDetailsPages.SumUp(ActivityData(it)))
                    exit()
                },
                { errorHandler.unexpected(it, "statistics sum up") }
            )
    }

    /**
     * Runs inside the base class's safeExit; for Statistics the follow-up router exits before the
     * global one. For example, back() on statistics runs both exits, while the history and sum-up
     * paths run only the global exit.
     */
    private fun exit(currentScreen: LandscapePages.Type? = null) = safeExit {
        when (currentScreen) {
            LandscapePages.Type.Statistics -> {
                followUpRouter.exit()
            }
            else -> {
                // No back
            }
        }

        globalRouter.exit()
    }
}
