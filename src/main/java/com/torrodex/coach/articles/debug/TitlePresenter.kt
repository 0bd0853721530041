/*
 * Connects activity state to `TitleViewModel` and drives the settings navigation stack. It
 * forwards the observed display text to `showTitle` and the second flag to `showToolbar`. When
 * created it opens the device page, and back navigation pops the settings stack.
 */
package com.torrodex.coach.articles.debug

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.presentation.StateDiffNotifier
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.statemanager.StateManager
import com.torrodex.coach.presentation.model.pages.SettingsPages

/**
 * Presenter for the title container.
 */
class TitlePresenter(
    private val viewModel: TitleViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: StateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Binds error presentation to this presenter's view model and logger.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Looks up the navigator by the `SettingsPages` tag on each call.
     */
    private fun settingsNavigator(): TaggedNavigator =
        getNavigatorByTag(SettingsPages)

    override fun onActivityStateChanged(helper: StateDiffNotifier) {
        helper.observeDisplayText(viewModel::showTitle)
        helper.observeFlagTwo(viewModel::showToolbar)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Runs after the base creation step so that the device page is the first settings screen.
        settingsNavigator().navigateTo(SettingsPages.DevicePage)
    }

    override fun navigateBack() {
        settingsNavigator().pop()
    }
}
