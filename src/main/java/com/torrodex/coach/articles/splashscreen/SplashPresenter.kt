/*
 * Decides where the app goes after the splash screen. Once the presenter is created,
 * checkUserCompletionState requests the user's onboarding status and whether an activity is in
 * progress, and the subscriber picks either the main page or the general welcome auth page from
 * those two values. Errors go to the error handler, which the constructor prepares with the view
 * model, and then lead to the welcome page.
 */
package com.torrodex.coach.articles.splashscreen

import com.torrodex.coach.articles.auth.OnboardingStatus
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.i41.i
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.presentation.model.pages.RouterPages

class SplashPresenter(
    viewModel: SplashViewModel,
    private val activityInteractor: ActivityRepository,
    private val userStateInteractor: UserSessionFacade,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) :
    BasePresenter(errorHandler, navigationManager, stateManager) {

    init {
        errorHandler.initialize(viewModel, logger)
    }

    private fun checkUserCompletionState() {
        i.a_6.a(
            userStateInteractor.getOnboardingStatus(),
            activityInteractor.isActivityInProgress()
        )
            .R(schedulers.main)
            .subscribe(
                { (status, activityInProgress) ->
                    logger.debug("[ONBOARDING HANG] user completion state : {}", status)
                    // Order matters: a fully completed onboarding goes to main, and any other
                    // status except UNAUTHORIZED goes to welcome. Only UNAUTHORIZED is split by
                    // the flag, so UNAUTHORIZED with an activity in progress opens main, while
                    // UNAUTHORIZED without one opens welcome.
                    when {
                        status == OnboardingStatus.FULLY_COMPLETED -> openMain()
                        status != OnboardingStatus.UNAUTHORIZED -> openGeneralWelcome()
                        !activityInProgress -> openGeneralWelcome()
                        else -> openMain()
                    }
                },
                { error ->
                    errorHandler.reportUnexpected(error, "checkUserCompletionState()")
                    // A failure takes the same fallback as an incomplete onboarding.
                    openGeneralWelcome()
                }
            )
            .subscribeOnDestroy()
    }

    private fun openGeneralWelcome() {
        navigator.i(RouterPages.AuthPage(WelcomeType.GENERAL_WELCOME))
    }

    private fun openMain() {
        navigator.i(RouterPages.MainPage)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        checkUserCompletionState()
    }

    override fun navigateBack() {
        navigator.f()
    }
}
