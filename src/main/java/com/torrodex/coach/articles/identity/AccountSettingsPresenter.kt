/*
 * Reuses the identity save flow from UserIdentityPresenter and decides what happens after a save
 * from account settings. A successful save resets the session and then closes the tab. A failed
 * save closes the tab without resetting. Back navigation starts the save instead of leaving at
 * once. The remaining step actions delete the account or open one of two fixed web pages through
 * openUrl.
 */
package com.torrodex.coach.articles.identity

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.useridentity.UserIdentityUseCases
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class AccountSettingsPresenter(
    private val accountDelegate: AuthorizationDelegate,
    private val userStateInteractor: UserSessionFacade,
    private val viewModel: IdentityPresenter,
    private val schedulers: SchedulersWrapper,
    tabRouterProvider: TabRouterSource,
    userIdentityInteractor: UserIdentityUseCases,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : UserIdentityPresenter(
    userIdentityInteractor,
    viewModel,
    schedulers,
    errorHandler,
    navigationManager,
    stateManager
) {
    /**
     * The router is read once, at construction. In this class only the two save callbacks call
     * finish on it.
     */
    private val tabRouter: TaggedNavigator = tabRouterProvider.router
    override fun onSaveSucceeded() {
        // The tab is finished only in the success lambda, after resetSession. Progress is cleared
        // in the lambda given to w. If the reset fails, the tab stays open and the error goes to
        // errorHandler with the tag "forceRefreshUser()", falling back to the generic error.
        userStateInteractor.resetSession()
            .w {
                viewModel.setProgress(false)
            }
            .U(schedulers.io)
            .K(schedulers.main)
            .S({
                tabRouter.finish()
            }, { error ->
                errorHandler.handle(error, "forceRefreshUser()") { errorReaction ->
                    errorReaction.setOnComplete { showGenericError() }
                }
            })
            .addToDisposables()
    }

    override fun onSaveFailed() {
        // A failed save still closes the tab, but the session is left as it is.
        tabRouter.finish()
    }

    override fun onNextStep() {
        // Success needs no action here. Only a failure is reported, tagged "deleteAccount()", with
        // the generic error as fallback.
        accountDelegate.deleteAccount()
            .S({ }, {
                errorHandler.handle(it, "deleteAccount()") { errorReaction ->
                    errorReaction.setOnComplete { showGenericError() }
                }
            })
            .addToDisposables()
    }

    override fun onSkipStep() {
        openUrl("https://account.example/security")
    }

    override fun onPreviousStep() {
        openUrl("https://account.example")
    }

    override fun navigateBack() {
        // Back does not close the screen in this class. It only starts saveUserIdentity from the
        // base class.
        saveUserIdentity()
    }
}
