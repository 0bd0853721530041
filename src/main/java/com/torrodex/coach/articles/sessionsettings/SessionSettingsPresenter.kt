/*
 * Runs the session settings screen. On creation it pushes the settings page onto the shared
 * navigator and keeps the view model's offline flag in step with the user's online status. Title
 * text from activity state changes is forwarded to the view model, and back navigation goes to the
 * router. The navigator is resolved in init, so it is ready before onPresenterCreated opens the
 * first page.
 */
package com.torrodex.coach.articles.sessionsettings

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.presentation.StateDiffNotifier
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.mvp.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry

class SessionSettingsPresenter(
    private val viewModel: SessionSettingsViewModel,
    private val userStateInteractor: UserSessionFacade,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    private val navigator: TaggedNavigator

    init {
        errorHandler.initialize(viewModel, logger)
        navigator = getNavigatorByTag(PageRegistry.shared)
    }

    private fun openInitialScreen() {
        navigator.push(PageRegistry.SettingsPage.settingsPage)
    }

    private fun subscribeConnectedState() {
        userStateInteractor
            .observeOnlineStatus()
            .observeOn(schedulers.main)
            .subscribe({ online: Boolean -> viewModel.setOfflineState(!online) }, { t: Throwable -> errorHandler.reportUnexpected(t, "subscribeConnectedState()") })
            .subscribeOnDestroy()
    }

    override fun onActivityStateChanged(helper: StateDiffNotifier) {
        // Each display-text update from the activity state becomes the screen title.
        helper.observeDisplayText { text -> viewModel.setTitle(text) }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        openInitialScreen()
        subscribeConnectedState()
    }

    override fun navigateBack() {
        router.back()
    }
}
