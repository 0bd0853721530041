/*
 * Drives the account settings screen. At construction it binds the error handler to the view
 * model. It supplies the screen title and exits the tab host router on back. When the presenter is
 * destroyed, it forces a refresh of the user and reports any failure through the error handler.
 */
package com.torrodex.coach.presentation.settings.account

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

class AccountPresenter @Inject constructor(
    private val userProvider: UserInteractor,
    private val tabRouterProvider: TabHostRouterProvider,
    private val schedulers: SchedulersWrapper,
    viewModel: AccountViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // This binds the handler to this screen's view model and logger before any later call to
        // handle, including the one in onPresenterDestroy.
        errorHandler.init(viewModel, log)
    }

    override val title: Int get() = R.string.Settings_DCAccount_Title

    override fun back() {
        tabRouterProvider.tabHostRouter.exit()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // The refresh starts after the base teardown. Success is ignored, and errors are delivered
        // on the main scheduler, then handled with a tag that names this exit refresh.
        userProvider
            .forceRefreshUser()
            .observeOn(schedulers.main)
            .subscribe(
                Action { },
                Consumer { errorHandler.handle(it, "refreshUser() on exit") }
            )
    }

}
