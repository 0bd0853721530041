/*
 * Drives the welcome and authentication entry screen, with texts and navigation chosen by the
 * injected AuthenticationMode. On creation it picks the oneId layout, fills the header, guest
 * button style and labels for the mode, and then lets the popup controller propose popups. Login
 * and create-account clicks navigate to the Login page through authRouter, but only when the
 * online delegate lets them run. The guest choice either starts guest usage or leaves the screen,
 * depending on the mode. The error handler is shared by the view model, the online delegate and
 * the popup controller, and the last two are torn down when the presenter is destroyed.
 */
package com.torrodex.coach.presentation.authorization.welcome

import android.content.Context
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.authorization.welcome.model.WelcomeLabels
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.popup.PopupController
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.AuthScreenPages
import javax.inject.Inject

class WelcomePresenter @Inject constructor(
    private val mode: AuthenticationMode,
    private val context: Context,
    private val viewModel: WelcomeViewModel,
    private val userStateDelegate: GlobalUserStateDelegate,
    private val onboardingInteractor: OnboardingInteractor,
    private val popupController: PopupController,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    private val onlineActionDelegate: OnlineActionDelegate,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {


    /**
     * The router is scoped to AuthScreenPages, and every Login navigation in this presenter goes
     * through it rather than through globalRouter.
     */
    private val authRouter = getRouter(AuthScreenPages)

    override val isToolbarVisible = false

    override val hasImpactOnAppearance = true

    /**
     * The error handler is bound to the view model and log first, then passed to both delegates,
     * so all of them report errors through one handler.
     */
    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
        popupController.initialize(this, errorHandler)
    }

    /**
     * The layout and labels are set before popups are proposed, and handleMode always receives
     * true here, so the oneId layout and the oneId description are used.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        handleMode(true)
        proposePopups()
    }

    /**
     * This undoes the init block: the online delegate is stopped and the popup controller released
     * after the base teardown.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
        popupController.onDestroy()
    }

    /**
     * This also routes to Login, but unlike the two handlers below it sends no analytics event.
     */
    fun handleCreateAccountClick() {
        onlineActionDelegate.onlyWhenOnline { authRouter.navigateTo(AuthScreenPages.Login) }
    }

    /**
     * The analytics event fires before the online check, so it is recorded even when the device is
     * offline and no navigation happens.
     */
    fun handleLogInClick() {
        analytics.triggerEvent(AnalyticsEventFactory.General.logIn())
        onlineActionDelegate.onlyWhenOnline { authRouter.navigateTo(AuthScreenPages.Login) }
    }

    /**
     * This behaves the same as handleLogInClick: the event is sent, then Login opens only when
     * online.
     */
    fun handleUniversalButtonClick() {
        analytics.triggerEvent(AnalyticsEventFactory.General.logIn())
        onlineActionDelegate.onlyWhenOnline { authRouter.navigateTo(AuthScreenPages.Login) }
    }

    /**
     * The guest event is always sent. GENERAL_WELCOME starts guest usage in place, while LOGIN and
     * AUTHENTICATION_WELCOME just exit through the global router.
     */
    fun proceedAsGuest() {
        analytics.triggerEvent(AnalyticsEventFactory.General.guestUser())
        when (mode) {
            AuthenticationMode.GENERAL_WELCOME -> initGuestUsage()
            AuthenticationMode.LOGIN,
            AuthenticationMode.AUTHENTICATION_WELCOME -> globalRouter.exit()
        }
    }

    /**
     * The store URL from the update dialog result is handed straight to the popup controller,
     * which owns the update flow.
     */
    fun handleUpdateResult(storeUrl: String) {
        popupController.handleUpdateUserResponse(storeUrl)
    }

    /**
     * oneId selects the layout for every mode but changes text only in GENERAL_WELCOME. For
     * example, true there gives the OneID description, while LOGIN shows the same description
     * either way.
     */
    private fun handleMode(oneId: Boolean) {
        viewModel.showLayoutMode(oneId)
        when (mode) {
            AuthenticationMode.GENERAL_WELCOME -> {
                // Set header text
                val header = context.getString(R.string.Onboarding_Welcome_Screen_Title)
                viewModel.showHeader(header)

                // Set guest button styling
                viewModel.setGuestButtonStyle(R.style.DCTextAppearance_WelcomeGuestButton)

                // Set main description
                val descriptionString = when (oneId) {
                    // This is a resource id, which is resolved to text just below.
                    true -> R.string.Onboarding_Welcome_OneID_Description
                    false -> R.string.Onboarding_Welcome_Description
                }

                val description = context.getString(descriptionString)

                // Set register button labels
                val buttonRegisterDescription =
                    context.getString(R.string.Onboarding_Welcome_Register_Button_Description)
                val buttonRegister =
                    context.getString(R.string.Onboarding_Welcome_Register_Button_Title)

                // Set login button labels
                val buttonLoginDescription =
                    context.getString(R.string.Onboarding_Welcome_Login_Button_Description)
                val buttonLogin = context.getString(R.string.Onboarding_Welcome_Login_Button_Title)

                // Set one id button labels
                val buttonOneIdText =
                    context.getString(R.string.Onboarding_Welcome_OneID_Login_Button_Title)

                // Set use without login labels
                val textWithoutLogin =
                    context.getString(R.string.Onboarding_Welcome_Use_Without_Account)

                // All texts are bundled into one WelcomeLabels object, so the view receives them
                // in a single call.
                viewModel.showLabels(
                    WelcomeLabels(
                        descriptionText = description,
                        noAccountText = buttonRegisterDescription,
                        createAccountButtonText = buttonRegister,
                        accountExistsText = buttonLoginDescription,
                        logInButtonText = buttonLogin,
                        oneIdButtonText = buttonOneIdText,
                        guestModeText = textWithoutLogin
                    )
                )
            }
            // Both modes share the Authentication_Main strings and the authentication guest style.
            // Only the oneId button and guest texts reuse the onboarding strings from the branch
            // above.
            AuthenticationMode.LOGIN,
            AuthenticationMode.AUTHENTICATION_WELCOME -> {
                // Set header text
                val header = context.getString(R.string.Authentication_Main_Screen_Title)
                viewModel.showHeader(header)

                // Set guest button styling
                viewModel.setGuestButtonStyle(R.style.DCTextAppearance_AuthenticationGuestButton)

                // Set main description
                val description =
                    context.getString(R.string.Authentication_Main_Description)

                // Set register button labels
                val buttonRegisterDescription =
                    context.getString(R.string.Authentication_Main_Register_Button_Description)
                val buttonRegister =
                    context.getString(R.string.Authentication_Main_Register_Button_Title)

                // Set login button labels
                val buttonLoginDescription =
                    context.getString(R.string.Authentication_Main_Login_Button_Description)
                val buttonLogin =
                    context.getString(R.string.Authentication_Main_Login_Button_Title)

                // Set one id button labels
                val buttonOneIdText =
                    context.getString(R.string.Onboarding_Welcome_OneID_Login_Button_Title)

                // Set use without login labels
                val textWithoutLogin =
                    context.getString(R.string.Onboarding_Welcome_Use_Without_Account)
                viewModel.showLabels(
                    WelcomeLabels(
                        descriptionText = description,
                        noAccountText = buttonRegisterDescription,
                        createAccountButtonText = buttonRegister,
                        accountExistsText = buttonLoginDescription,
                        logInButtonText = buttonLogin,
                        oneIdButtonText = buttonOneIdText,
                        guestModeText = textWithoutLogin
                    )
                )
            }
        }
    }

    /**
     * The popup controller decides by priority which of the consent notice, app blocker or update
     * dialog to show. This presenter only supplies the view callbacks.
     */
    private fun proposePopups() {
        popupController.proposePopupByPriority(
            showConsent = viewModel::showConsentNotice,
            showAppBlocker = viewModel::showAppBlockerPopUpDialog,
            showUpdate = { updateAppParams ->
                if (userStateDelegate.currentState.online) {
                    // Online state is read when the callback runs, not when popups are proposed.
                    // An offline user never sees the update dialog.
                    viewModel.showUpdatePopUpDialog(updateAppParams)
                }
            }
        )
    }

    /**
     * Guest initialization results are delivered on the main scheduler. Success only logs, and a
     * failure goes to errorHandler.unexpected tagged with proceedAsGuest(). The subscription is
     * passed to unsubscribeOnDestroy, so it does not outlive the presenter.
     */
    private fun initGuestUsage() {
        checkBlockAnd {
            onboardingInteractor
                .initializeGuestAppUsage()
                .observeOn(schedulers.main)
                .blockUserActions()
                .subscribe(
                    {
                    // Nothing else happens on success here, so any screen change after guest
                    // initialization is not triggered from this presenter.
                    log.debug("[ONBOARDING] initializeGuestAppUsage completed")
                },
                    { throwable -> errorHandler.unexpected(throwable, "proceedAsGuest()") }
                )
                .let(::unsubscribeOnDestroy)
        }
    }
}
