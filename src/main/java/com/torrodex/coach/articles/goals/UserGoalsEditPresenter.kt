/*
 * Runs the goals screen when it is opened outside onboarding. Finishing saves the chosen goals
 * and, on success, advances the tab router. Going back refreshes the in-memory goals while the tab
 * router shows loading. The screen mode given at construction picks the behaviour. ONBOARDING
 * makes both closeAction and finishFlow throw IllegalStateException.
 */
package com.torrodex.coach.articles.goals

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.chromascreen.UserGoalsScreenMode
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.usergoals.UserGoalsUseCase

class UserGoalsEditPresenter(
    private val goalsInteractor: UserGoalsUseCase,
    private val schedulers: SchedulersWrapper,
    private val viewModel: UserGoalsPresenter,
    private val screenMode: UserGoalsScreenMode,
    analyticsInteractor: ProfileListener,
    userInteractor: UserSessionFacade,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : BaseUserGoalsPresenter(
    goalsInteractor,
    schedulers,
    viewModel,
    analyticsInteractor,
    userInteractor,
    errorHandler,
    navigationManager,
    stateManager
) {

    /**
     * Lazy, so the router is read from its provider on first use, not at construction.
     */
    private val tabRouter by lazy {
        tabRouterProvider.router
    }


    /**
     * The getter runs on every access. Reading it in ONBOARDING mode throws at that moment; any
     * other mode gets a fresh lambda that calls back.
     */
    override val closeAction: (() -> Unit)?
        get() = when (screenMode) {
            UserGoalsScreenMode.ONBOARDING -> throw IllegalStateException("UserGoalsScreenMode.ONBOARDING not allowed to be handled there")
            else -> {
                { back() }
            }
        }

    override fun finishFlow() {
        viewModel.showProgress()
        when (screenMode) {
            // These three modes save the goals. Any other mode except ONBOARDING reaches the empty
            // branch, and nothing runs after the progress is shown.
            UserGoalsScreenMode.HOMEVIEW_DEFINE, UserGoalsScreenMode.HOMEVIEW_EDIT, UserGoalsScreenMode.RECO_EDIT -> defineUserGoals()
            UserGoalsScreenMode.ONBOARDING -> throw IllegalStateException("UserGoalsScreenMode.ONBOARDING not allowed to be handled there")
            else -> {
            }
        }
    }

    override fun back() {
        runUnlessBlocked {
            // Loading is shown when the refresh is subscribed, before it starts. Both the result
            // and any error are ignored here.
            goalsInteractor.refreshRamGoals()
                .doOnSubscribe { tabRouter.showLoading() }
                .subscribe({}, {})
                .also(::addToDisposables)
        }
    }

    private fun defineUserGoals() {
        goalsInteractor.defineUserGoals2()
            .subscribeOn(schedulers.main)
            .subscribe(
                {
                    logger.debug("[ONBOARDING] User goals defined")
                    // The router advances with a null argument, and only after the goals were
                    // saved.
                    tabRouter.navigateNext(null)
                },
                { error ->
                    viewModel.hideProgress()
                    // On failure the spinner is hidden. The retry callback shows the
                    // nothing-selected error instead of saving again.
                    errorHandler.handle(error, methodName = "goToNextStep") { onRetry = { viewModel.showNothingSelectedError() } }
                }
            )
            .also(::addToDisposables)
    }

}
