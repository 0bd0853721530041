/*
 * Runs the goal-selection step of onboarding. Finishing saves the chosen goals and then moves
 * onboarding forward; going back takes a different path depending on guest mode and whether the
 * user is signed in. Both flows are Rx Completables subscribed on the main scheduler. They report
 * progress, errors and navigation through the shared UserGoalsPresenter view model and register
 * their subscriptions with the base class through addToDisposables.
 */
package com.torrodex.coach.articles.goals

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.usergoals.UserGoalsUseCase

class OnboardingUserGoalsPresenter(
    private val goalsInteractor: UserGoalsUseCase,
    private val userStateDelegate: GlobalUserStateDelegate,
    private val onboardingInteractor: GuestMigrationSteps,
    private val authorizationDelegate: AuthorizationDelegate,
    private val schedulers: SchedulersWrapper,
    private val viewModel: UserGoalsPresenter,
    analyticsInteractor: ProfileListener,
    userInteractor: UserSessionFacade,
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
     * This is never reassigned in this class, so getIsToolbarVisible always returns false.
     */
    private var backAllowed: Boolean = false

    init {
        // Binds the error handler to this view model and the base class logger before any flow can
        // call handle.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * This is a constant true, so getIsDispatchEnabled always reports dispatch as enabled.
     */
    private val nextAllowed = true

    override fun finishFlow() {
        viewModel.showProgress()
        // stepFive is subscribed only after the goals Completable completes. A failure in either
        // one skips the rest and goes to the error branch. On success, only a debug line is logged
        // here.
        goalsInteractor.defineUserGoals2()
            .andThen(onboardingInteractor.stepFive())
            .subscribeOn(schedulers.main)
            .subscribe(
                { logger.debug("[ONBOARDING] User goals applied") },
                { error ->
                    viewModel.hideProgress()
                    // The spinner is hidden and the error goes to the handler. Its retry callback
                    // shows the nothing-selected error instead of running the save again.
                    errorHandler.handle(error, methodName = "goToNextStep", block = { onRetry = { viewModel.showNothingSelectedError() } })
                })
            .also(::addToDisposables)
    }

    /**
     * Null means this screen offers no close action.
     */
    override val closeAction: (() -> Unit)? get() = null

    override fun getIsDispatchEnabled(): Boolean = nextAllowed

    override fun getIsToolbarVisible(): Boolean = backAllowed

    override fun back() {
        runUnlessBlocked {
            // The Boolean from checkStepNine is read as guest mode. A guest goes straight to
            // stepTwo. A signed-in user is logged out first, and stepTwo starts only after the
            // logout completes. Anyone else only gets a navigation event.
            val mainFlow = onboardingInteractor.checkStepNine()
                .flatMapCompletable { isGuestMode ->
                    if (isGuestMode) {
                        onboardingInteractor.stepTwo()
                    } else if (userStateDelegate.getUserState().isAuthorized()) {
                        authorizationDelegate.logout2().andThen(onboardingInteractor.stepTwo())
                    } else {
                        Completable.fromAction { viewModel.emitNextStep() }
                    }
                }
            mainFlow
                .subscribeOn(schedulers.main)
                .blockCompletable()
                .subscribe(
                    {},
                    {
                        // After the error is handled, a navigation event is still emitted, so the
                        // view moves on even when the chosen branch failed.
                        errorHandler.handle(it, methodName = "back from UserGoals screen")
                        viewModel.emitNextStep()
                    }
                ).also(::addToDisposables)
        }
    }
}
