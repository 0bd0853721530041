/*
 * Drives the identity step of onboarding. Whichever way the save ends, it reports the step as
 * completed to onboardingInteractor. The next button is enabled only while the user is online and
 * the identity is complete. Back navigation is routed through the delayed-retry controller. That
 * controller is set up with the error and chroma handlers at construction and disposed when the
 * presenter is destroyed. The three account actions are not supported here, and each one is
 * reported as an unexpected error.
 */
package com.torrodex.coach.articles.identity

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import io.reactivex.Flowable
import com.torrodex.coach.articles.useridentity.UserIdentityUseCases
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class OnboardingUserIdentityPresenter(private val userStateInteractor: UserSessionFacade,
                                               private val onboardingInteractor: GuestMigrationSteps,
                                               private val userIdentityInteractor: UserIdentityUseCases,
                                               private val onlineActionDelegate: DelayedRetryController,
                                               private val viewModel: IdentityPresenter,
                                               schedulers: SchedulersWrapper,
                                               errorHandler: ErrorPresentationHandler,
                                               chromaController: ChromaController,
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
     * Runs at construction, so the controller is ready before navigateBack can call runDelayed on
     * it.
     */
    init {
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated2() {
        // The base setup runs first, then the next-button subscription is added.
        super.onPresenterCreated2()
        subscribeNextButtonEnable()
    }
    /**
     * The NotImplementedError is passed to reportUnexpected, not thrown, so pressing the button
     * does not crash the screen.
     */
    override fun onNextStep() {
        errorHandler.reportUnexpected(
            NotImplementedError(),
            "OnBoarding workflow does not support openDeleteAccountScreen action"
        )
    }

    override fun onSkipStep() {
        errorHandler.reportUnexpected(
            NotImplementedError(),
            "OnBoarding workflow does not support openSecurityPreferencesScreen action"
        )
    }

    override fun onPreviousStep() {
        errorHandler.reportUnexpected(
            NotImplementedError(),
            "OnBoarding workflow does not support openManageAccountScreen action"
        )
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        // Disposed after the base teardown. Any action runDelayed still holds goes with it.
        onlineActionDelegate.dispose()
    }

    override fun navigateBack() {
        // The back action is wrapped twice: first in runUnlessBlocked from the base class, then in
        // onlineActionDelegate.runDelayed.
        runUnlessBlocked {
            onlineActionDelegate.runDelayed {
                onboardingInteractor.onUserIdentityPrevious().blockCompletable()
                    .S({ }, { error ->
                        errorHandler.handle(error, "back from UserIdentity screen") {
                            // A failure going back shows the generic error once handling
                            // completes.
                            it.setOnComplete { showGenericError() }
                        }
                    })
                    .addToDisposables()
            }
        }
    }

    private fun setUserIdentity() {
        // Unlike the other handlers in this class, a failure here is passed to errorHandler with
        // no completion reaction, so no generic error is shown.
        onboardingInteractor.onUserIdentityCompleted()
            .S({ }, {
                errorHandler.handle(it, "setUserIdentityCompleted()")
            })
            .addToDisposables()
    }

    override fun onSaveSucceeded() {
        // Both save outcomes lead to the same completion report.
        setUserIdentity()
    }

    override fun onSaveFailed() {
        setUserIdentity()
    }

    private fun subscribeNextButtonEnable() {
        // combineLatest emits only after both sources have emitted at least once, and then again
        // on every new value from either. For example, online true with completed false gives
        // false, which disables the button. BooleanAndCombiner casts both values to Boolean.
        Flowable.combineLatest(userStateInteractor.observeOnlineStatus(),
            userIdentityInteractor.observeCompleted(),
            BooleanAndCombiner<Boolean, Boolean, Boolean>()
        )
            .e1({ enabled -> viewModel.setNextButtonEnabled(enabled) },
                {
                    // A stream error is reported as unexpected. The button keeps its last state.
                    errorHandler.reportUnexpected(
                        it,
                        "subscribeNextButtonEnable()"
                    )
                })
            .addToDisposables()
    }
}
