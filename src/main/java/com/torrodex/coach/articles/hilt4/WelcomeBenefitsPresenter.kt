/*
 * Drives the welcome screen, which pages through benefit cards before the user logs in or
 * continues as a guest. On creation it loads the benefit sections, turns them into cards with a
 * guest card appended, watches online status to enable login, and logs a display event. When the
 * view attaches, it wires popups and shows a pending login-failure message once. The pager
 * position is kept in a field that is mirrored to the view and read on a login tap to label the
 * conversion event. Each Rx subscription is disposed with the dispatcher, while the online
 * delegate and popup controller are released in onPresenterDestroy.
 */
package com.torrodex.coach.articles.hilt4

import com.torrodex.coach.presentation.authorization.welcome.WelcomePresenter

import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.benefits.BenefitsSection
import com.torrodex.coach.articles.benefitcards.BenefitCard
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.contracts.ActivityLogSource
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.AppBlockerDialogScreen
import com.torrodex.coach.articles.dialogs2.ForceUpdateScreen
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.UserAccount
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import com.torrodex.coach.presentation.common.popup.PopupController
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.ForceUpdateAppDialogParams
import com.torrodex.coach.presentation.model.pages.Pages
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class WelcomeBenefitsPresenter(
    private val viewModel: WelcomePresenter,
    private val onlineActionDelegate: DelayedRetryController,
    private val popupController: PopupController,
    private val userStateDelegate: GlobalUserStateDelegate,
    private val benefitsInteractor: ActivityLogSource,
    private val onboardingInteractor: GuestMigrationSteps,
    private val delayedActionInteractor: ActionDispatcher,
    private val userStateInteractor: UserSessionFacade,
    private val schedulers: SchedulersWrapper,
    private val analyticsInteractor: ProfileListener,
    private val userAccountInteractor: UserAccount,
    private val authorizationDelegate: AuthorizationDelegate,
    errorHandler: ErrorPresentationHandler,
    chromaController: ChromaController,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible = false
    override val isNavigationEnabled = false
    private val pagesRelay = getNavigatorByTag(Pages)
    /**
     * Only assignments reach the view, so the initial 0 is never pushed. Until the pager reports a
     * position, the first card counts as current for analytics.
     */
    private var currentPagerPosition by Delegates.observable(0) { _, _, newValue -> viewModel.updatePagerIndex(newValue) }

    /**
     * Helpers are wired at construction, before any lifecycle callback, so errors and popups
     * raised later already have their handler and router.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
        popupController.attachRouter(this, errorHandler)
    }

    override val isDispatchEnabled = true

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        showBenefitCards()
        subscribeConnectedState()
        analyticsInteractor.notifyProfileChanged(AnalyticsEvents.BenefitEvents.benefitDisplay(AnalyticsEvents.BenefitSource.WELCOME_BENEFITS))
    }

    /**
     * Popups are subscribed here rather than at creation because their callbacks drive the view
     * model and push screens.
     */
    override fun onViewModelAttached() {
        super.onViewModelAttached()
        subscribeDialogs()

        delayedActionInteractor.hasActionAsync(DelayedActionType.LOGIN_DISPLAY_FAILED)
            .subscribe(
                { hasAction ->
                    if (hasAction) {
                        // The flag is removed before the message is requested, so a later reattach
                        // of the view does not show the same error again.
                        delayedActionInteractor.removeAction(DelayedActionType.LOGIN_DISPLAY_FAILED)
                        viewModel.requestErrorMessage()
                    }
                },
                { errorHandler.reportUnexpected(it, "check DelayedActionType.LOGIN_DISPLAY_FAILED") }
            )
            .disposeOnDispatcherDestroyed()
    }

    /**
     * Subscriptions tied to the dispatcher are handled by super. The online delegate and popup
     * controller hold their own resources and are released explicitly here.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.dispose()
        popupController.clearDisposables()
    }

    fun openStore(storeUrl: String) {
        popupController.openStoreUrl(storeUrl)
    }

    /**
     * cards must be the same list the pager shows, because the pager position indexes into it.
     */
    fun handleLogInClick(cards: List<BenefitCard>) {
        onlineActionDelegate.onlyWhenOnline {
            // Navigation to login does not wait for this analytics stream; the subscription only
            // reports the conversion event.
            benefitsInteractor.actualBenefits
                .subscribe(
                    { benefits ->
                        val currentBenefit = cards[currentPagerPosition]
                        // For example, with cards [STATS, HISTORY, guest] and the pager at 2, the
                        // label is "guest"; at 0, it is the STATS section tag.
                        val benefitLabel = getAnalyticsLabel(currentBenefit)
                        val benefitTags = benefits.map(BenefitsSection::tag)
                        analyticsInteractor.notifyProfileChanged(AnalyticsEvents.BenefitEvents.benefitConversion(AnalyticsEvents.BenefitSource.WELCOME_BENEFITS, benefitLabel, benefitTags))
                    },
                    { errorHandler.reportUnexpected(it, "handleLogInClick()") }
                )
                .disposeOnDispatcherDestroyed()
            // Runs right after subscribing, inside the online-only block, so login opens only when
            // the delegate allows the action.
            pagesRelay.navigateTo(Pages.Login)
        }
    }

    fun updatePagerPosition(position: Int) {
        currentPagerPosition = position
    }

    /**
     * A confirmed authorized user is logged out and their data cleared before guest onboarding is
     * marked started; anyone else goes straight to that step. On failure the error is handled and
     * the generic error message is shown.
     */
    fun proceedAsGuest() = runUnlessBlocked {
        when (userStateDelegate.userState.isConfirmedAuthorized) {
            true -> authorizationDelegate.logout()
                .andThen(userAccountInteractor.clearUserData())
            false -> Completable.complete()
        }
            .andThen(onboardingInteractor.markGuestOnboardingStarted())
            .observeOn(schedulers.main)
            .withDispatcherBlocker()
            .subscribe({ logger.debug("[ONBOARDING] initializeGuestAppUsage completed") }, {
                errorHandler.handle(it, "proceedAsGuest()")
                viewModel.requestErrorMessage()
            }).disposeOnDispatcherDestroyed()
    }

    private fun subscribeDialogs() {
        // The consent notice goes straight to the view, and app-blocker dialogs are always shown.
        // Force-update dialogs appear only while the user state is anonymous.
        popupController.showPopups(
            showUnionPopupListener = viewModel::showConsentNotice,
            showForceUpdateDialogEvent = { params -> if (userStateDelegate.userState.isAnonymous) showForceUpdateDialog(params) },
            showAppBlockerDialogEvent = { showAppBlockerDialog(it) }
        )
    }

    private fun showAppBlockerDialog(params: AppBlockerDialogParams) {
        pagesRelay.push(AppBlockerDialogScreen(params))
    }

    private fun showForceUpdateDialog(params: ForceUpdateAppDialogParams) {
        // The store URL returned by the force-update screen is opened through openStore.
        pagesRelay.pushForResult(ForceUpdateScreen(params)) { openStore(it) }
    }

    // Cards without a benefit section are reported as the guest card
    private fun getAnalyticsLabel(currentBenefit: BenefitCard): String =
        if (currentBenefit is BenefitCard.CommonCard) currentBenefit.type.tag else "guest"

    /**
     * The guest card is always appended last, so two sections give three cards: [STATS, HISTORY,
     * guest].
     */
    private fun showBenefitCards() {
        benefitsInteractor.actualBenefits
            .map { benefits -> benefits.map { it.toBenefitCardItem() } + BenefitCard.GuestCard }
            .observeOn(schedulers.main)
            .subscribe(
                viewModel::showBenefitsCards,
                {
                    // On a load error the view still receives a list holding only the guest card,
                    // so the user can continue as a guest.
                    errorHandler.handle(it, "getBenefits()")
                    viewModel.showBenefitsCards(listOf(BenefitCard.GuestCard))
                }
            )
            .disposeOnDispatcherDestroyed()
    }

    private fun subscribeConnectedState() {
        // Each emitted status sets whether login is enabled, on the main scheduler.
        userStateInteractor.observeOnlineStatus()
            .observeOn(schedulers.main)
            // Login stays enabled once the status stream ends
            .doOnComplete { viewModel.updateLoginEnabled(true) }
            .subscribe(
                { viewModel.updateLoginEnabled(it) },
                { errorHandler.reportUnexpected(it, "subscribeConnectedState()") }
            )
            .disposeOnDispatcherDestroyed()
    }

    /**
     * Each section gets its artwork, title and description, and the card keeps the section itself
     * so getAnalyticsLabel can read its tag.
     */
    private fun BenefitsSection.toBenefitCardItem(): BenefitCard =
        when (this) {
            BenefitsSection.STATS -> BenefitCard.CommonCard(
                R.drawable.wallphoto_12_a,
                R.string.Advantages_TrackProgressStats_Title,
                R.string.Advantages_TrackProgressStats_Description,
                this
            )

            BenefitsSection.HISTORY -> BenefitCard.CommonCard(
                R.drawable.wallphoto_08_a,
                R.string.Advantages_SaveSession_Title,
                R.string.Advantages_SaveSession_Description,
                this
            )

            BenefitsSection.PROGRAMS -> BenefitCard.CommonCard(
                R.drawable.wallphoto_11_a,
                R.string.Advantages_CoachingPrograms_Title,
                R.string.Advantages_CoachingPrograms_Description,
                this
            )

            BenefitsSection.LOYALTY -> BenefitCard.CommonCard(
                R.drawable.wallphoto_09_a,
                R.string.Advantages_LoyaltyCard_Title,
                R.string.Advantages_LoyaltyCard_Description,
                this
            )

            // The OVERLAY section is shown with the sharing title and description.
            BenefitsSection.OVERLAY -> BenefitCard.CommonCard(
                R.drawable.wallphoto_10_a,
                R.string.Advantages_Sharing_Title,
                R.string.Advantages_Sharing_Description,
                this
            )
        }
}
