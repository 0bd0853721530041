/*
 * Drives the onboarding agreements screen. When the presenter is created it subscribes to the
 * guest/user mode, the agreements state, the next-button availability and agreement-fetch errors,
 * and pushes each emission onto the view model on the main scheduler. User clicks go back through
 * the agreements interactor to toggle an agreement or try to proceed. Proceed failures are routed
 * through the error handler, whose retry reactions show either a validation message or a retry
 * dialog. Every stream subscription is handed to unsubscribeOnDestroy, and the online-action
 * delegate is stopped when the presenter is destroyed.
 */
package com.torrodex.coach.presentation.authorization.agreements

import com.torrodex.coach.domain.error.onboarding.ProceedAgreementsRetryType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.onboarding.agreements.AgreementsInteractor
import com.torrodex.coach.domain.onboarding.model.AgreementsState.Agreement
import com.torrodex.coach.domain.onboarding.model.AgreementsState.Agreement.NEWSLETTER
import com.torrodex.coach.domain.onboarding.model.AgreementsState.Agreement.PERSONAL_DATA
import com.torrodex.coach.domain.onboarding.model.AgreementsState.Agreement.TERMS_OF_SERVICE
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.agreements.adapter.AgreementItem
import com.torrodex.coach.presentation.authorization.agreements.adapter.DescriptionItem
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma.ButtonKind
import com.torrodex.coach.presentation.common.chroma.Chroma.ERROR_GENERIC_RETRY
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.error.ErrorReactions
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.AuthScreenPages
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import ru.terrakok.cicerone.Router
import toothpick.InjectConstructor

@InjectConstructor
class AgreementsPresenter(
    internal val viewModel: AgreementsViewModel,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val agreementsInteractor: AgreementsInteractor,
    private val onboardingInteractor: OnboardingInteractor,
    internal val chromaController: ChromaController,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Overrides read by the base presenter: this screen has an impact on appearance and hides the
     * toolbar.
     */
    override val hasImpactOnAppearance = true

    /**
     * Starts as true, so until the mode stream emits, back navigation, the validation message and
     * the mandatory-fields note all take their guest branches. It is read each time one of those
     * runs.
     */
    internal val isGuest = AtomicBoolean(true)
    /**
     * Router looked up with the auth pages key; it is used only for the TOS and personal-data
     * navigations below.
     */
    private val authRouter: Router = getRouter(AuthScreenPages.toString())

    override val isToolbarVisible = false

    /**
     * The error handler is bound to this view model and logger, and the online-action delegate
     * gets the handler and chroma controller, before any subscription in onPresenterCreated can
     * report an error.
     */
    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    /**
     * subscribeMode is subscribed before observeAgreementsState, whose description text reads
     * isGuest at each emission.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeMode()
        observeAgreementsState()
        observeNextButtonAvailability()
        subscribeAgreementsFetchErrors()
    }

    /**
     * A click on the label of the item (background, description) toggles the agreement
     */
    fun handleItemClick(agreement: Agreement) {
        // Toggling is done by the interactor; the new checked state reaches the list only through
        // the observeAgreementsState stream, not from this call.
        when (agreement) {
            TERMS_OF_SERVICE -> toggleTos()
            PERSONAL_DATA -> toggleDataStorage()
            NEWSLETTER -> toggleNewsletter()
            else -> Unit
        }
    }

    /**
     * A click on the text of the span. For now, it's only attached to the TOS and `data collection` functionality
     * (Other agreements have no spans)
     */
    fun handleSpanClick(agreement: Agreement) {
        // Both pages open only through onlyWhenOnline, so an offline click is handled by the
        // online-action delegate instead of navigating.
        when (agreement) {
            TERMS_OF_SERVICE -> openTOS()
            PERSONAL_DATA -> openPersonalData()
            else -> Unit // No spans in another agreements
        }
    }

    /**
     * The user wants to go to the next step in onboarding
     */
    fun handleNextClick(): Disposable {
        // The localized personal-data label is passed as a plain string to the interactor.
        // Progress is shown on subscribe and hidden in both the success and the failure branch.
        val disposable = agreementsInteractor.tryProceedToNextStep(
            UiL10n.resolveString(R.string.Onboarding_Agreements_Data)
                .toString()
        )
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.showProgress(true) }
            .subscribe(
                { viewModel.showProgress(false) },
                { e ->
                    viewModel.showProgress(false)
                    // The lambda receives the error reactions so this screen can attach its own
                    // retry behaviour through handleProceedAgreementsError.
                    errorHandler.handle(e, "handleNextClick") { errorReactions ->
                        log.error("handleNextClick error: {}", e)
                        handleProceedAgreementsError(errorReactions)
                    }
                }
            )
        // The disposable is registered for disposal on destroy, and the result of that call is
        // returned to the caller.
        return unsubscribeOnDestroy(disposable)
    }

    fun handleBack() {
        // A guest leaves directly, which resets onboarding through back(); a logged-in user is
        // first shown a quit confirmation.
        if (isGuest.get()) {
            back()
        } else {
            viewModel.showQuitConfirmation()
        }
    }

    /**
     * Stops the online-action delegate set up in init after the base cleanup has run.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
    }

    /**
     * Resetting onboarding is the only work done here; success does nothing in this presenter and
     * failures go to the error handler.
     */
    override fun back() {
        val disposable = onboardingInteractor.resetOnboarding()
            .observeOn(schedulers.main)
            .subscribe(
                {},
                { e ->
                    errorHandler.handle(e, "resetOnboarding on back")
                }
            )
        unsubscribeOnDestroy(disposable)
    }

    // region ERROR DIALOG
    internal var chromaDisposable: Disposable? = null

    /**
     *  User has some reactions to errors. Specify actions here
     */
    internal fun handleProceedAgreementsError(errorReactions: ErrorReactions) {
        errorReactions.apply {
            // onRetry expects a ProceedAgreementsRetryType; the cast throws for any other value.
            onRetry = {
                when (it as ProceedAgreementsRetryType) {
                    ProceedAgreementsRetryType.VALIDATION -> {
                        // Quantity 1 is used for guests and 2 for logged-in users, choosing
                        // between the plural forms of the same resource.
                        val message = if (isGuest.get()) {
                            UiL10n.resolveRawPlural(R.plurals.Onboarding_Agreements_Error_Missing_mandatory_checks, 1)
                        } else {
                            UiL10n.resolveRawPlural(R.plurals.Onboarding_Agreements_Error_Missing_mandatory_checks, 2)
                        }.toString()
                        viewModel.showMandatoryNotSelectedError(message)
                    }
                    ProceedAgreementsRetryType.SERVER_ERROR -> {
                        chromaController.show(ERROR_GENERIC_RETRY)
                        // Any previous button subscription is disposed before a new one is made,
                        // so repeated server errors do not stack handlers that would each call
                        // handleNextClick.
                        chromaDisposable?.dispose()
                        chromaDisposable = chromaController.subscribeChromaNextButton(ERROR_GENERIC_RETRY) {
                            when (it.id) {
                                // ALT_1 retries by calling handleNextClick again, which restarts
                                // the whole proceed flow including the progress indicator.
                                ButtonKind.BUTTON_KIND_ALT_1 -> handleNextClick()
                                ButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button kind ALT_2 for ERROR_GENERIC_RETRY chroma")
                                else -> Unit
                            }
                        }
                    } else -> Unit
                }
            }
        }
    }
    // endregion

    // region Rx subscriptions
    /**
     * Observe ability to press 'next' button
     */
    private fun observeNextButtonAvailability() {
        val disposable = agreementsInteractor.observeNextAvailable()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    // Each availability emission first clears any shown mandatory-checks error, so
                    // a validation message stays only until this stream emits again.
                    viewModel.hideMandatoryNotSelectedError()
                    viewModel.showNextButtonEnabled(it)
                },
                { errorHandler.handle(it, "observeNextAvailable") }
            )
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Observe errors occurs during fetching agreements from BE to notify user about it
     */
    private fun subscribeAgreementsFetchErrors() {
        // Only true emissions show the fetch error; false is ignored and does not hide an error
        // already shown.
        val disposable = onboardingInteractor.checkErrorsFetchingAgreements()
            .observeOn(schedulers.main)
            .subscribe(
                { hasError ->
                    if (hasError) {
                        viewModel.showAgreementsFetchError()
                    }
                },
                { errorHandler.unexpected(it, "subscribeAgreementsFetchErrors()") }
            )
        unsubscribeOnDestroy(disposable)
    }

    /**
     * To determine if current mode is guest or logged user
     */
    private fun subscribeMode() {
        // Only updates isGuest; items already shown are not rebuilt when the mode changes, so the
        // description changes only on the next agreements-state emission.
        val disposable = onboardingInteractor.checkCurrentModeIsGuest()
            .observeOn(schedulers.main)
            .subscribe(
                { isGuest.set(it) },
                { errorHandler.unexpected(it, "subscribeMode") }
            )
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Observe state of agreements
     */
    private fun observeAgreementsState() {
        val disposable = agreementsInteractor.observeAgreementsState()
            .observeOn(schedulers.main)
            .subscribe(
                { state ->
                    viewModel.showAgreementItems(
                        buildList {
                            // The list is one AgreementItem per entry of state.getValues(), in
                            // that order, followed by a single DescriptionItem; for example two
                            // entries give three items.
                            addAll(
                                state.getValues().map { (agreement, isChecked) ->
                                    AgreementItem(
                                        agreement,
                                        isChecked,
                                        getLabel(agreement)
                                    )
                                }
                            )
                            // Add description
                            add(DescriptionItem(getMandatoryFieldsDescription()))
                        }.also {
                            log.debug("showAgreementItems, {}", it)
                        }
                    )
                },
                { errorHandler.unexpected(it, "subscribeChecksState()") }
            )
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Get descriptions of mandatory checks for DescriptionItem
     */
    private fun getMandatoryFieldsDescription(): String {
        // Same quantity rule as the validation message, 1 for guests and 2 for logged-in users,
        // evaluated each time the agreements state emits.
        return if (isGuest.get()) {
            UiL10n.resolveRawPlural(R.plurals.Onboarding_Agreements_Note_Mandatory, 1)
        } else {
            UiL10n.resolveRawPlural(R.plurals.Onboarding_Agreements_Note_Mandatory, 2)
        }.toString()
    }
    // endregion

    // region Agreements items mapping
    private fun getLabel(agreement: Agreement): String {
        // The when has no else branch, so it must name every Agreement value. NEWSLETTER uses
        // resolveRawString, while the others call toString on the resolveString result.
        return when (agreement) {
            TERMS_OF_SERVICE -> UiL10n.resolveString(R.string.Onboarding_Agreements_Terms).toString()
            PERSONAL_DATA -> UiL10n.resolveString(R.string.Onboarding_Agreements_Data).toString()
            NEWSLETTER -> UiL10n.resolveRawString(R.string.OnBoarding_Agreements_Newsletter)
        }
    }
    /**
     * Opening pages
     */
    private fun openTOS() = onlineActionDelegate.onlyWhenOnline {
        // Navigation runs only when the delegate lets the action through; the TOS opens as a
        // simple web page on the auth router.
        authRouter.navigateTo(AuthScreenPages.Web(WebPage.SimpleWebPage.TOS))
    }

    private fun openPersonalData() = onlineActionDelegate.onlyWhenOnline {
        authRouter.navigateTo(AuthScreenPages.PersonalData)
    }
    // endregion

    // region Agreements modification
    private fun toggleTos() {
        // The three toggles share one pattern. The interactor call is wrapped with
        // blockUserActions, success is ignored because the change arrives through
        // observeAgreementsState, and failures are reported as unexpected.
        val disposable = agreementsInteractor.toggleTosAccepted()
            .observeOn(schedulers.main)
            .blockUserActions()
            .subscribe({}, { errorHandler.unexpected(it, "toggleTos()") })
        unsubscribeOnDestroy(disposable)
    }

    private fun toggleDataStorage() {
        val disposable = agreementsInteractor.toggleDataStorageAccepted()
            .observeOn(schedulers.main)
            .blockUserActions()
            .subscribe({}, { errorHandler.unexpected(it, "toggleDataStorage()") })
        unsubscribeOnDestroy(disposable)
    }

    private fun toggleNewsletter() {
        val disposable = agreementsInteractor.toggleNewsletterSubscriptionChecked()
            .observeOn(schedulers.main)
            .blockUserActions()
            .subscribe({}, { errorHandler.unexpected(it, "toggleNewsletter()") })
        unsubscribeOnDestroy(disposable)
    }
    // endregion
}
