/*
 * Chooses the first screen of the onboarding flow and then moves through later onboarding steps by
 * pushing pages. On creation it starts two long-lived subscriptions, one for online status and one
 * for published next steps. It then runs a one-shot auth check that maps the onboarding status to
 * a Screen: the welcome or login page (depending on mode), the main page as the new root, or
 * nothing while guest onboarding continues. Toolbar changes from activity state and from
 * connectivity are forwarded to ToolbarViewModel. Every subscription made here is disposed when
 * the presenter is destroyed.
 */
package com.torrodex.coach.articles.onboardingflow

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher
import com.torrodex.coach.articles.auth.OnboardingStatus
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.contracts.ActivityLogSource
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.presentation.StateDiffNotifier
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import io.reactivex.Single
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.articles.onboarding6.OnboardingStep
import com.torrodex.coach.articles.statemanager.StateManager
import com.torrodex.coach.presentation.model.pages.Pages
import com.torrodex.coach.presentation.model.pages.RouterPages

internal class OnboardingPresenter(
  private val userStateInteractor: UserSessionFacade,
  private val mode: WelcomeType,
  private val schedulers: SchedulersWrapper,
  private val viewModel: ToolbarViewModel,
  private val authNextStepPublisher: AuthNextStepPublisher,
  private val onboardingInteractor: GuestMigrationSteps,
  private val benefitsInteractor: ActivityLogSource,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationHub,
  stateManager: StateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

  init {
    // Runs before onPresenterCreated, so errors from any later subscription are already reported
    // through viewModel.
    errorHandler.initialize(viewModel, logger)
  }

  /**
   * Getter with no backing field, so every access looks the navigator up again by tag.
   */
  private val navigator: TaggedNavigator
    get() = getNavigatorByTag(Pages)

  override fun onPresenterCreated() {
    super.onPresenterCreated()
    // Both subscriptions start before the auth check, so the presenter is already listening for
    // next steps while continueOnboarding runs.
    subscribeConnectedState()
    subscribeAuthNextScreen()
    checkAuthState()
      .observeOn(schedulers.main)
      .subscribe(::openScreen, {
        errorHandler.handle(it, "checkAuthState()")
        // If the status check fails, the flow falls back to the initial screen for the current
        // mode instead of showing nothing.
        openInitialScreen()
      })
      .unsubscribeOnDestroy()
  }

  override fun onActivityStateChanged(helper: StateDiffNotifier) {
    helper.observeToolbarVisibility { value ->
      if (value) viewModel.showToolbar() else viewModel.hideToolbar()
    }
    helper.observeBackIcon { viewModel.setToolbarIcon(it) }
    helper.observeDisplayText { viewModel.setToolbarText(it) }
  }

  private fun openScreen(screen: Screen) {
    logger.debug("[ONBOARDING] open({})", screen)
    when (screen) {
      Screen.WELCOME -> openInitialScreen()
      Screen.HOME -> openHomeScreen()
      // The continued onboarding drives navigation itself, so nothing is opened here.
      Screen.NO_SCREEN -> Unit
    }
  }

  private fun openHomeScreen() = router.newRootScreen(RouterPages.MainPage)

  override fun navigateBack() = navigator.navigateBack()

  private fun openInitialScreen() {
    when (mode) {
      WelcomeType.GENERAL_WELCOME,
      WelcomeType.AUTHENTICATION_WELCOME -> openWelcomeBisScreenIfNeed()

      WelcomeType.LOGIN -> navigator.replaceScreen(Pages.LoginPage.instance)
      else -> Unit
    }
  }

  private fun checkAuthState(): Single<Screen> =
    userStateInteractor.onboardingStatus
      .flatMap { state ->
        when (state) {
          OnboardingStatus.UNAUTHORIZED -> Single.just(Screen.WELCOME)
          OnboardingStatus.FULLY_COMPLETED -> Single.just(Screen.HOME)
          // The Completable from continueOnboarding must finish before NO_SCREEN is emitted; if it
          // fails, the error reaches the error callback in onPresenterCreated, which opens the
          // initial screen.
          OnboardingStatus.ONBOARDING_IS_NOT_COMPLETED -> onboardingInteractor
            .continueOnboarding()
            .andThen(Single.just(Screen.NO_SCREEN))
        }
      }

  private fun subscribeConnectedState() {
    userStateInteractor.observeOnlineStatus()
      .observeOn(schedulers.main)
      .subscribe(
        { viewModel.setToolbarVisible(!it) },
        { errorHandler.reportUnexpected(it, "subscribeConnectedState()") }
      ).unsubscribeOnDestroy()
  }

  private fun subscribeAuthNextScreen() {
    authNextStepPublisher.observeNextScreen()
      .K()
      .observeOn(schedulers.main)
      .subscribe(
        {
          logger.debug("[ONBOARDING] received NextAuthScreen: {}", it)
          handleNextStep(it)
        },
        { errorHandler.reportUnexpected(it, "subscribeAuthNextScreen()") }
      ).unsubscribeOnDestroy()
  }

  private fun handleNextStep(step: OnboardingStep) {
    logger.debug("[ONBOARDING] received nextStep: {}", step)
    when (step) {
      OnboardingStep.WELCOME -> openInitialScreen()
      OnboardingStep.USER_IDENTITY -> navigator.push(Pages.OnboardingScreenPage)
      OnboardingStep.AGREEMENTS -> navigator.push(Pages.AgreementsPage)
      OnboardingStep.USER_GOALS -> navigator.push(Pages.OnboardingFlowPage)
      OnboardingStep.FAVORITE_SPORTS -> navigator.push(Pages.FavoriteSportsPage)
      OnboardingStep.HEIGHT -> navigator.push(Pages.HeightPage)
      OnboardingStep.WEIGHT -> navigator.push(Pages.WeightPage)
      OnboardingStep.NOTIFICATIONS -> navigator.push(Pages.NotificationsPage)
      OnboardingStep.HOME -> {
        // In GENERAL_WELCOME the main page replaces the whole stack. In every other mode the
        // router steps back to whatever opened the onboarding.
        if (mode == WelcomeType.GENERAL_WELCOME) {
          router.newRootScreen(RouterPages.MainPage)
        } else {
          router.navigateBack()
        }
      }
      else -> Unit
    }
  }

  private fun openWelcomeBisScreenIfNeed() {
    benefitsInteractor.loggingEnabled()
      .observeOn(schedulers.main)
      .subscribe(
        {
          // Only an exact true selects WelcomeBisPage; false or null opens the plain WelcomePage.
          if (it == true) {
            navigator.replaceScreen(Pages.WelcomeBisPage.instance)
          } else {
            navigator.replaceScreen(Pages.WelcomePage)
          }
        },
        {
          errorHandler.handle(it, "openWelcomeBisScreenIfNeed()")
          // A failed lookup still opens a screen, so the user is never left with an empty
          // container.
          navigator.replaceScreen(Pages.WelcomePage)
        }
      ).unsubscribeOnDestroy()
  }

  /**
   * Result of checkAuthState. NO_SCREEN means the presenter opens nothing itself.
   */
  enum class Screen {
    WELCOME, HOME, NO_SCREEN
  }
}
