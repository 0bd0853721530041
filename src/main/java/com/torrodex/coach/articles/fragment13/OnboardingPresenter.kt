/*
 * Drives the welcome and authentication onboarding screen. On creation it sets the header,
 * description and guest-button style in OnboardingViewModel according to `mode`. Once the view
 * model is attached, it subscribes to popup routes and checks for a pending LOGIN_DISPLAY_FAILED
 * action. User input arrives through onContinueClicked and onScreenEntered, which either navigate
 * to Pages.MoPage, close opened screens, run the guest setup chain, or hand off to the view
 * model's guest event. The constructor wires the error handler to the view model before the retry
 * and popup controllers receive it, and onPresenterDestroy releases both controllers.
 */
package com.torrodex.coach.articles.fragment13

import android.content.Context
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.dialogs.AppBlockerDialogScreen
import com.torrodex.coach.articles.dialogs2.ForceUpdateScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.UserAccount
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import com.torrodex.coach.presentation.common.popup.PopupController
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.ForceUpdateAppDialogParams
import com.torrodex.coach.presentation.model.pages.Pages
import com.geonaute.geonaute.R

class OnboardingPresenter(
        private val mode: WelcomeType,
        private val context: Context,
        private val viewModel: OnboardingViewModel,
        private val userStateDelegate: GlobalUserStateDelegate,
        private val onboardingInteractor: GuestMigrationSteps,
        private val popupController: PopupController,
        private val analyticsInteractor: ProfileListener,
        private val delayedActionInteractor: ActionDispatcher,
        private val userAccountInteractor: UserAccount,
        private val schedulers: SchedulersWrapper,
        private val onlineActionDelegate: DelayedRetryController,
        private val authorizationDelegate: AuthorizationDelegate,
        chromaController: ChromaController,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager)
    : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible: Boolean = false
    /**
     * Looked up once by the `Pages` tag at construction; every push, pushForResult and navigateTo
     * in this presenter goes through it.
     */
    private val navigator: TaggedNavigator = getNavigatorByTag(Pages)

    init {
        // The handler is bound to this view model and logger first, so the retry controller and
        // popup controller below receive a handler that is already initialised.
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)

        popupController.attachRouter(this, errorHandler)
    }

    override val isDispatchEnabled: Boolean = true

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Texts are set once per presenter creation, not on each view attach.
        updateWelcomeTexts()
    }

    private fun updateWelcomeTexts() {
        // LOGIN and AUTHENTICATION_WELCOME share the authentication texts. Any other WelcomeType
        // leaves header, description and button style unset.
        when (mode) {
            WelcomeType.GENERAL_WELCOME -> {
                viewModel.setHeaderText(context.getString(R.string.Onboarding_Welcome_Screen_Title))
                viewModel.setGuestButtonStyle(R.style.DCTextAppearance_WelcomeGuestButton)
                viewModel.setDescriptionText(context.getString(R.string.Onboarding_Welcome_OneID_Description))
            }
            WelcomeType.LOGIN,
            WelcomeType.AUTHENTICATION_WELCOME -> {
                viewModel.setHeaderText(context.getString(R.string.Authentication_Main_Screen_Title))
                viewModel.setGuestButtonStyle(R.style.DCTextAppearance_AuthenticationGuestButton)
                viewModel.setDescriptionText(context.getString(R.string.Authentication_Main_Description))
            }
            else -> Unit
        }
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // The popup routes call into the view model, e.g. viewModel::showConsentNotice, so
        // subscription waits until it is attached.
        observePopups()

        // If the action is pending, it is removed before proceedAsGuest, so a later attach does
        // not fire the guest event again. A false result does nothing, and a failure is only
        // reported with the given label.
        addToDisposables(delayedActionInteractor.hasActionAsync(DelayedActionType.LOGIN_DISPLAY_FAILED)
                .Z({
                    if (it) {
                        delayedActionInteractor.removeAction(DelayedActionType.LOGIN_DISPLAY_FAILED)
                        viewModel.proceedAsGuest()
                    }
                }, {
                    errorHandler.reportUnexpected(it, "check DelayedActionType.LOGIN_DISPLAY_FAILED")
                }))
    }

    private fun observePopups() {
        popupController.observeAll(
                supportFragmentManagerProvider = viewModel::showConsentNotice,
                appUpdateDialogRouter = {
                    if (userStateDelegate.userState.isLoggedOn) {
                        openForceUpdateDialog(it)
                    }
                },
                appBlockerDialogRouter = ::openAppBlockerDialog)
    }

    private fun openAppBlockerDialog(dialogParams: AppBlockerDialogParams) {
        navigator.push(AppBlockerDialogScreen(dialogParams))
    }

    private fun openForceUpdateDialog(params: ForceUpdateAppDialogParams) {
        // Whatever the force-update screen returns is passed to popupController.openStoreUrl.
        navigator.pushForResult(ForceUpdateScreen(params),
                resultConsumer = popupController::openStoreUrl)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Released after the base teardown; both controllers were wired in the init block.
        onlineActionDelegate.dispose()
        popupController.clearDisposables()
    }

    fun onContinueClicked() {
        // A logged-on user gets a logIn analytics event and goes straight to MoPage; otherwise the
        // view model's guest event is fired instead.
        if (userStateDelegate.userState.isLoggedOn) {
            analyticsInteractor.onProfileUpdated(AnalyticsEvents.UserEvents.logIn())
            navigator.navigateTo(Pages.MoPage)
        } else {
            viewModel.proceedAsGuest()
        }
    }

    fun onScreenEntered() {
        // The guestUser event is sent on every entry, before the mode is checked.
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.UserEvents.guestUser())
        when (mode) {
            WelcomeType.GENERAL_WELCOME -> initializeGuestAppUsage()
            WelcomeType.LOGIN,
            WelcomeType.AUTHENTICATION_WELCOME -> router.closeOpenedScreens()
            else -> Unit
        }
    }

    private fun initializeGuestAppUsage() = this.blockView {
        // An existing account is signed out and its data cleared before the guest setup runs
        addToDisposables(when (userStateDelegate.userState.hasAccount) {
            // For an account, logout runs before user data is cleared. Without an account an
            // already-completed Completable stands in, so the onboarding step still runs in both
            // branches.
            true -> authorizationDelegate.logoutIfNeeded()
                    .d(userAccountInteractor.clearUserData())
            false -> io.reactivex.Completable.complete()
        }
                .d(onboardingInteractor.stepSix())
                .observeOn(schedulers.main)
                .blockCompletable()
                .S({
                    logger.debug("[ONBOARDING] initializeGuestAppUsage completed")
                }, {
                    errorHandler.handle(it, "proceedAsGuest()")
                    // Even after a failure the guest event is still fired, once the error has been
                    // handled.
                    viewModel.proceedAsGuest()
                }))
    }
}
