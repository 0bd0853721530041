/*
 * Routes the authorization flow: on creation it subscribes to connectivity changes and to
 * published onboarding steps, then turns the user's completion state into a start screen and opens
 * it. Connectivity drives the view model's offline indicator, and toolbar changes from activity
 * state diffs are passed on to the same view model. Screens inside the flow go through the auth
 * router for AuthScreenPages, while leaving the flow goes through the global router. Each
 * subscription is handed to unsubscribeOnDestroy, so it lasts only as long as the presenter.
 */
package com.torrodex.coach.presentation.authorization

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.onboarding.model.AuthNextStep
import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher
import com.torrodex.coach.domain.user.UserCompletionState
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.AuthScreenPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class AuthPresenter(
    private val userProvider: UserStateInteractor,
    private val mode: AuthenticationMode,
    private val schedulers: SchedulersWrapper,
    private val viewModel: AuthViewModel,
    private val authNextStepPublisher: AuthNextStepPublisher,
    private val onboardingInteractor: OnboardingInteractor,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Binds the error handler to this view model and logger before onPresenterCreated starts
        // any subscription that reports errors through it.
        errorHandler.init(viewModel, log)
    }

    /**
     * The custom getter calls getRouter on every access, so the router is never cached in a field.
     */
    private val authRouter
        get() = getRouter(AuthScreenPages)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeConnectedState()
        subscribeAuthNextScreen()
        // The completion check runs once. A NO_SCREEN result opens nothing here, which leaves
        // navigation to the steps that arrive from the publisher subscribed just above.
        val disposable = checkAuthState()
            .observeOn(schedulers.main)
            .subscribe({
                open(it)
            }, {
                errorHandler.handle(it, "checkAuthState()")
                // if something unexpected happens go to welcome screen
                openWelcomeScreen()
            })
        unsubscribeOnDestroy(disposable)
    }

    override fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        // Each block runs only when the helper reports that part of the activity state as changed,
        // so unchanged toolbar properties are not posted again.
        helper.ifGeneralVisibilityChanged { visibility ->
            if (visibility) {
                viewModel.showToolbar()
            } else {
                viewModel.hideToolbar()
            }
        }
        helper.ifBackIconTypeChanged {
            viewModel.changeToolbarBackIcon(it)
        }
        helper.ifTitleChanged {
            viewModel.changeToolbarText(it)
        }
    }

    /**
     * Back pops only the auth router's stack. The global router is left alone here.
     */
    override fun back() {
        authRouter.exit()
    }

    private fun subscribeAuthNextScreen() {
        val disposable = authNextStepPublisher.observeAuthNextScreen()
            .observeOn(schedulers.main)
            .subscribe({ nextStep ->
                log.debug("[ONBOARDING] received NextAuthScreen: {}", nextStep)
                handleNextAuthScreen(nextStep)
            }, {
                errorHandler.unexpected(it, "subscribeAuthNextScreen()")
            })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * WELCOME and USER_IDENTITY rebuild the auth stack from its root, the four profile steps push
     * onto it, and HOME leaves the flow. Any other step value falls into the empty else and is
     * ignored.
     */
    private fun handleNextAuthScreen(nextStep: AuthNextStep) {
        log.debug("[ONBOARDING] received nextStep: {}", nextStep)
        when (nextStep) {
            AuthNextStep.WELCOME -> {
                openWelcomeScreen()
            }
            AuthNextStep.USER_IDENTITY -> {
                openUserIdentityScreen()
            }
            AuthNextStep.FAVORITE_SPORTS -> {
                authRouter.navigateTo(AuthScreenPages.FavoriteSports)
            }
            AuthNextStep.AGREEMENTS -> {
                authRouter.navigateTo(AuthScreenPages.Agreements)
            }
            AuthNextStep.HEIGHT -> {
                authRouter.navigateTo(AuthScreenPages.Height)
            }
            AuthNextStep.WEIGHT -> {
                authRouter.navigateTo(AuthScreenPages.Weight)
            }
            AuthNextStep.HOME -> {
                // In GENERAL_WELCOME mode, HOME replaces the current global screen with Main. In
                // every other mode the global router exits instead of opening Main.
                if (mode == AuthenticationMode.GENERAL_WELCOME) {
                    globalRouter.replaceScreen(GlobalRouterPages.Main)
                } else {
                    globalRouter.exit()
                }
            }
            else -> {
            }
        }
    }

    private fun open(screen: StartScreen) {
        log.debug("[ONBOARDING] open({})", screen)
        when (screen) {
            StartScreen.WELCOME -> {
                openWelcomeScreen()
            }
            StartScreen.HOME -> {
                openHomeScreen()
            }
            else -> {
            }
        }
    }

    /**
     * FULLY_COMPLETED gives HOME and UNAUTHORIZED gives WELCOME. ONBOARDING_IS_NOT_COMPLETED first
     * runs initUserAccountCreationState and emits NO_SCREEN only after it completes. If that call
     * fails, the error reaches the subscriber's error branch, which opens the welcome screen.
     */
    private fun checkAuthState(): Single<StartScreen> {
        return userProvider.checkUserCompletionState()
            .flatMap {
                when (it) {
                    UserCompletionState.FULLY_COMPLETED -> {
                        Single.just(StartScreen.HOME)
                    }
                    UserCompletionState.ONBOARDING_IS_NOT_COMPLETED -> {
                        onboardingInteractor.initUserAccountCreationState()
                            .andThen(Single.just(StartScreen.NO_SCREEN))
                    }
                    UserCompletionState.UNAUTHORIZED -> {
                        Single.just(StartScreen.WELCOME)
                    }
                }
            }
    }

    private fun subscribeConnectedState() {
        val disposable = userProvider.observeConnectedState()
            .observeOn(schedulers.main)
            .subscribe({
                // A connected value of true hides the indicator and false shows it, which is why
                // the value is negated.
                viewModel.showOfflineIndicator(!it)
            }, {
                errorHandler.unexpected(it, "subscribeConnectedState()")
            })
        unsubscribeOnDestroy(disposable)
    }

    private fun openHomeScreen() {
        globalRouter.replaceScreen(GlobalRouterPages.Main)
    }

    /**
     * Resets the auth stack to one root chosen by mode: both welcome modes start at Welcome and
     * LOGIN starts at Login. The when is used as an expression with no else, so any new
     * AuthenticationMode value must get a branch here before this compiles.
     */
    private fun openWelcomeScreen() {
        authRouter.newRootScreen(
            when (mode) {
                AuthenticationMode.GENERAL_WELCOME,
                AuthenticationMode.AUTHENTICATION_WELCOME -> {
                    AuthScreenPages.Welcome
                }
                AuthenticationMode.LOGIN -> {
                    AuthScreenPages.Login
                }
            }
        )
    }

    /**
     * Builds a two-entry stack with Welcome under Login, whatever the mode, so going back from
     * Login lands on Welcome.
     */
    private fun openUserIdentityScreen() {
        authRouter.newRootScreen(
            AuthScreenPages.Welcome
        )
        authRouter.navigateTo(AuthScreenPages.Login)
    }

    /**
     * Result of checkAuthState. NO_SCREEN makes open do nothing.
     */
    enum class StartScreen {
        WELCOME,
        HOME,
        NO_SCREEN
    }
}
