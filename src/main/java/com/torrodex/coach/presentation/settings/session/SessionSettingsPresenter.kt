/*
 * Runs the session settings screen: when created, it makes Home the root page of the nested
 * settings router and keeps the offline indicator in step with the user's connected state.
 * Connection values travel from the user interactor through the view model to the view, and title
 * changes arrive through dispatchAppearance. Back leaves the whole flow through the global router,
 * not the nested one.
 */
package com.torrodex.coach.presentation.settings.session

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import javax.inject.Inject

class SessionSettingsPresenter @Inject constructor(
    private val viewModel: SessionSettingsViewModel,
    private val userProvider: UserStateInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(
    errorHandler, navigationManager, stateManager
) {

    init {
        // Kotlin runs initializers in declaration order, so this runs before settingsRouter is
        // assigned; it binds the error handler to this view model and logger.
        errorHandler.init(viewModel, log)
    }

    private val settingsRouter = getRouter(SessionSettingsRouterPages)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Home becomes the root page of the nested settings router before the connection
        // subscription starts.
        openHome()
        subscribeConnectedState()
    }

    override fun back() {
        globalRouter.exit()
    }

    override fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        helper.ifTitleChanged { viewModel.showTitle(it) }
    }

    private fun openHome() {
        settingsRouter.newRootScreen(SessionSettingsRouterPages.Home)
    }

    private fun subscribeConnectedState() {
        userProvider.observeConnectedState()
            .observeOn(schedulers.main)
            .subscribe({
                // The indicator is the inverse of the connected flag: true hides it and false
                // shows it.
                viewModel.showOfflineIndicator(!it)
            }, {
                // Errors go to the unexpected path with the method name as a tag, and the stream
                // ends there.
                errorHandler.unexpected(it, "subscribeConnectedState()")
            }).run(::unsubscribeOnDestroy)
    }
}
