/*
 * Drives the landscape screen. On creation it shows the video or info page chosen by args, then
 * subscribes to three statistics streams, observed on the main scheduler and added to disposables.
 * An ended event leads to navigateBack. A filter or an activity id first shows a history or
 * activity page in the statistics navigator, then closes the landscape screen. Closing passes a
 * CloseAction to runOnce; it pops the statistics stack only when it carries the Statistics screen,
 * and then pops the default navigator.
 */
package com.torrodex.coach.articles.injection3

import com.torrodex.coach.articles.activitysync.ActivityData
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ActivityDataPage
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages2
import com.torrodex.coach.presentation.model.pages.VideoPages
import com.torrodex.coach.presentation.model.pages.VideoPages.PageKind

class LandscapePresenter(
        private val args: LandscapeArgs,
        private val landscapeStateProvider: LandscapeEvents,
        private val schedulers: SchedulersWrapper,
        viewModel: LandscapeViewModel,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * The error handler gets the view model and logger in the constructor, before the navigator
     * properties below are looked up.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        logger.info("Screen to open {}", args)
    }

    private val navigator = getNavigatorByTag(VideoPages)
    private val statisticsNavigator = getNavigatorByTag("${Pages2.instance}_${FollowUpPages.TagPage.FollowUpTag}")

    /**
     * With the default null screen, CloseAction pops only the default navigator; only navigateBack
     * passes args.screen.
     */
    private fun openScreen(
        screen: PageKind? = null
    ) {
        runOnce(CloseAction(screen))
    }

    private fun listenStatistics() {
        // Ending goes through navigateBack, so a Statistics landscape also pops its statistics
        // stack.
        disposables.add(landscapeStateProvider.ended()
                .observeOn(schedulers.main)
                .subscribe({ navigateBack() }, {
                    errorHandler.reportUnexpected(it, "statistics close")
                }))

        disposables.add(landscapeStateProvider.filters()
                .observeOn(schedulers.main)
                .subscribe({
                    // The new page is shown before closing, and closing without a screen leaves
                    // the statistics stack, and this page, in place.
                    statisticsNavigator.show(Pages2.HistoryPage(filter = it))
                    openScreen()
                }, {
                    errorHandler.reportUnexpected(it, "statistics history")
                }))

        disposables.add(landscapeStateProvider.activityIds()
                .observeOn(schedulers.main)
                .subscribe({
                    statisticsNavigator.show(ActivityDataPage(ActivityData(it)))
                    openScreen()
                }, {
                    errorHandler.reportUnexpected(it, "statistics sum up")
                }))
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Other page kinds display nothing but still get the statistics subscriptions.
        when (args.screen) {
            PageKind.Video -> {
                // Throws here if the args carry no URL.
                navigator.display(VideoPages.UrlPage(args.videoUrl))
            }
            PageKind.Statistics -> {
                navigator.display(VideoPages.InfoPage)
            }
            else -> {}
        }

        listenStatistics()
    }

    fun goBack() {
        openScreen()
    }

    /**
     * Passing args.screen makes a Statistics landscape pop the statistics stack before leaving.
     */
    override fun navigateBack() {
        logger.debug("back from landscape({})", args)
        openScreen(screen = args.screen)
    }

    // Leaves the statistics stack first when it was the opened screen, then leaves the landscape screen
    private inner class CloseAction(
        private val screen: PageKind?
    ) : () -> Unit {

        /**
         * The statistics stack is popped before the default navigator, so it is left before the
         * landscape screen.
         */
        override fun invoke() {

            when (screen) {
                PageKind.Statistics -> {
                    statisticsNavigator.popBack()
                }
                else -> {}
            }

            defaultNavigator.popBack()
        }
    }
}
