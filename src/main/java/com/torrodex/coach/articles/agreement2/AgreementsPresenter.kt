/*
 * Drives an onboarding agreements screen. On creation it subscribes to the mode flag, the
 * agreements state, the mandatory-filled flag and step-four completion, and pushes list items,
 * next-button state and done events to viewModel. Clicks toggle agreements through
 * agreementsInteractor, open information pages only when online, or try to proceed with a progress
 * indicator and error-type-specific retry reactions. mandatoryChecked is the shared state:
 * subscribeMode writes it, and the note text, onNextClick and the validation error text read it.
 */
package com.torrodex.coach.articles.agreement2

import com.torrodex.coach.articles.agreement3.AgreementItem
import com.torrodex.coach.articles.agreement3.DescriptionItem
import com.torrodex.coach.articles.agreement3.ListItem
import com.torrodex.coach.articles.agreements.AgreementsApi
import com.torrodex.coach.articles.onboarding6.AgreementsState
import com.torrodex.coach.articles.onboarding6.AgreementsState.Agreement
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.dialog2.ErrorHandlingOptions
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.errors3.ProceedAgreementsRetryType
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.mvp.ChromaNextButtonSecondaryErrorHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import com.torrodex.coach.articles.router.ChromaRouter
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.common.TextFormatterImpl
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.webpage.InformationPage.ItemsInformationPage
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.Pages
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The first nine parameters are kept as fields; errorHandler, navigationManager and stateManager
 * go to ActivityPresenter, which supplies logger, back navigation, runUnlessBlocked and
 * unsubscribeOnDestroy.
 */
class AgreementsPresenter(
    private val viewModel: AgreementPresenter,
    private val chromaRouter: ChromaRouter,
    private val onlineActionDelegate: DelayedRetryController,
    private val agreementsInteractor: AgreementsApi,
    private val onboardingInteractor: GuestMigrationSteps,
    private val authorizationDelegate: AuthorizationDelegate,
    private val chromaController: ChromaController,
    private val schedulers: SchedulersWrapper,
    private val userStateDelegate: GlobalUserStateDelegate,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible = false

    /**
     * Gives errorHandler the view and logger and gives onlineActionDelegate the error handler and
     * chroma controller; this runs in construction, before any click handler can call
     * onlyWhenOnline.
     */
    init {
        errorHandler.setup(viewModel, logger)
        onlineActionDelegate.setup(errorHandler, chromaController)
    }

    override val isDispatchEnabled = true

    /**
     * Holds the listener for the retry chroma's buttons, so a later server error can dispose the
     * earlier listener before subscribing again; otherwise one click could start handleNextClick
     * twice.
     */
    private var nextSubscription: Disposable? = null
    /**
     * Starts true and stays true until checkStepNine first emits; it is only written by
     * subscribeMode.
     */
    private val mandatoryChecked = AtomicBoolean(true)

    /**
     * Navigator used both for the mandatory-checks dialog and for the terms and privacy pages.
     */
    private val dialogs = getNavigatorByTag(Pages.toString())

    /**
     * subscribeMode is subscribed first, but buildNoteText reads the flag only when the agreements
     * state emits, so a later mode change does not update the note until that state emits again.
     */
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        subscribeMode()
        observeAgreements()
        observeNextAvailable()
        subscribeAgreementsFetchErrors()
    }

    /**
     * The other subscriptions are registered through unsubscribeOnDestroy; the online delegate
     * needs its own dispose.
     */
    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        onlineActionDelegate.dispose()
    }

    private fun observeAgreements() {
        agreementsInteractor.observeAgreementsState()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    // Each pair becomes an AgreementItem (agreement, its paired value, localized
                    // title), followed by one DescriptionItem; two agreements give three items,
                    // and no agreements give only the note.
                    val agreementItems = buildList<ListItem> {
                        val agreementsWithTitle = it.agreements.map {
                            AgreementItem(it.first, it.second, titleForAgreement(it.first))
                        }
                        addAll(agreementsWithTitle)

                        add(DescriptionItem(buildNoteText()))
                    }

                    logger.debug("showAgreementItems, {}", agreementItems)

                    // This is the only place the list is set, so every redraw comes from an
                    // emission of observeAgreementsState.
                    viewModel.setItems(agreementItems.toList())
                },
                { errorHandler.reportUnexpected(it, "subscribeChecksState()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The when covers all three agreements without an else; NEWSLETTER's title comes from
     * getStringHtml instead of getText.
     */
    private fun titleForAgreement(agreement: AgreementsState.Agreement): String {
        return when (agreement) {
            Agreement.TERMS_OF_SERVICE -> TextFormatterImpl.getText(R.string.Onboarding_Agreements_Terms).toString()
            Agreement.PERSONAL_DATA -> TextFormatterImpl.getText(R.string.Onboarding_Agreements_Data).toString()
            Agreement.NEWSLETTER -> TextFormatterImpl.getStringHtml(R.string.Onboarding_Agreements_Newsletter)
        }
    }

    /**
     * Both branches use the same plural resource and differ only in quantity: true picks the
     * MANDATORY_ONE (1) form and false picks the MANDATORY_TWO (2) form.
     */
    private fun buildNoteText(): String {
        val mandatory = mandatoryChecked.get()

        val noteText = if (mandatory) {
            TextFormatterImpl.getPluralString(
                R.plurals.Onboarding_Agreements_Note_Mandatory,
                MANDATORY_ONE,
            ).toString()
        } else {
            TextFormatterImpl.getPluralString(
                R.plurals.Onboarding_Agreements_Note_Mandatory,
                MANDATORY_TWO,
            ).toString()
        }

        return noteText
    }

    /**
     * Every emission first clears any validation error shown earlier, then enables or disables the
     * next button with the emitted value.
     */
    private fun observeNextAvailable() {
        agreementsInteractor.observeMandatoryFilled()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    viewModel.hideError()
                    viewModel.setNextButtonActivated(it)
                },
                { errorHandler.handle(it, "observeNextAvailable") },
            )
            .unsubscribeOnDestroy()
    }

    // In mandatory mode leave right away, otherwise ask for confirmation first
    fun onNextClick() {
        if (mandatoryChecked.get()) {
            back()
        } else {
            showMandatoryDialog()
        }
    }

    /**
     * The Data agreement title is passed to the interactor as a string. The progress indicator
     * turns on at subscription and off on either outcome. On error, the options callback attaches
     * the retry reactions and logs the error.
     */
    fun handleNextClick(): Disposable {
        return agreementsInteractor.tryProceedToNextStep(TextFormatterImpl.getText(R.string.Onboarding_Agreements_Data).toString())
            .observeOn(schedulers.main)
            .doOnSubscribe { viewModel.setProgress(true) }
            .subscribe(
                { viewModel.setProgress(false) },
                {
                    viewModel.setProgress(false)
                    errorHandler.handle(it, "handleNextClick") { errBody ->
                        logger.error("handleNextClick error: {}", it)
                        applyRetryReactions(errBody)
                    }
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * A true result from the dialog leads to back(); any other result leaves the user on the
     * screen.
     */
    private fun showMandatoryDialog() {
        dialogs.navigateF(CommonDialogScreen(DialogType.mandatoryChecks.type)) { res ->
            if (res) back()
        }
    }

    /**
     * Only sets onRetry; the reactions run when errorHandler invokes it with an error type, which
     * is cast to ProceedAgreementsRetryType.
     */
    private fun applyRetryReactions(errBody: ErrorHandlingOptions) {
        errBody.onRetry = { errorType ->
            when (errorType as ProceedAgreementsRetryType) {
                // The same flag as buildNoteText picks quantity 1 or 2 of the missing-checks
                // message, which is shown inline through viewModel.showError.
                ProceedAgreementsRetryType.VALIDATION -> {
                    val noteText = if (mandatoryChecked.get()) {
                        TextFormatterImpl.getPluralString(
                            R.plurals.Onboarding_Agreements_Error_Missing_mandatory_checks,
                            MANDATORY_ONE,
                        ).toString()
                    } else {
                        TextFormatterImpl.getPluralString(
                            R.plurals.Onboarding_Agreements_Error_Missing_mandatory_checks,
                            MANDATORY_TWO,
                        ).toString()
                    }

                    viewModel.showError(noteText)
                }
                // Opens the generic retry chroma and replaces any earlier button listener with a
                // new one.
                ProceedAgreementsRetryType.SERVER_ERROR -> {
                    chromaController.openChroma(chromaRouter, Chroma.ERROR_GENERIC_RETRY)

                    nextSubscription?.dispose()

                    val handler = ChromaNextButtonSecondaryErrorHandler(this, Chroma.ERROR_GENERIC_RETRY)

                    // ALT_1 runs handleNextClick again, which itself subscribes anew and can reach
                    // this branch again on another server error.
                    val disposable = chromaController.awaitButtonClick(Chroma.ERROR_GENERIC_RETRY)
                        .subscribe(
                            { btn ->
                                when (btn.buttonKind) {
                                    Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> handleNextClick()
                                    Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button kind ALT_2 for ERROR_GENERIC_RETRY chroma")
                                    else -> Unit
                                }
                            },
                            { handler.invoke(it) }
                        )

                    // Stored so that the next SERVER_ERROR reaction can dispose this listener
                    // first.
                    nextSubscription = disposable.unsubscribeOnDestroy()
                }
                else -> {
                }
            }
        }
    }

    /**
     * NEWSLETTER has no linked page, so its link clicks do nothing.
     */
    fun onAgreementLinkClick(agreement: AgreementsState.Agreement) {
        when (agreement) {
            Agreement.TERMS_OF_SERVICE -> openTermsLink()
            Agreement.PERSONAL_DATA -> openPrivacyLink()
            else -> Unit
        }
    }

    /**
     * Each agreement maps to its own toggle call, and the when needs no else.
     */
    fun onAgreementClick(agreement: AgreementsState.Agreement) {
        when (agreement) {
            Agreement.TERMS_OF_SERVICE -> toggleTos()
            Agreement.PERSONAL_DATA -> toggleDataStorage()
            Agreement.NEWSLETTER -> toggleNewsletter()
        }
    }

    /**
     * Success is ignored, because the list is redrawn only when observeAgreementsState emits.
     * Errors are reported as unexpected, without retry options.
     */
    private fun toggleTos() {
        val d = agreementsInteractor.toggleTosAccepted()
            .observeOn(schedulers.main)
            .block()
            .subscribe(
                {},
                { errorHandler.reportUnexpected(it, "toggleTos()") }
            )

        d.unsubscribeOnDestroy()
    }

    private fun toggleDataStorage() {
        val d = agreementsInteractor.toggleDataStorage()
            .observeOn(schedulers.main)
            .block()
            .subscribe(
                {},
                { errorHandler.reportUnexpected(it, "toggleDataStorage()") }
            )
        d.unsubscribeOnDestroy()
    }

    private fun toggleNewsletter() {
        val d = agreementsInteractor.toggleNewsletter()
            .observeOn(schedulers.main)
            .block()
            .subscribe(
                {},
                { errorHandler.reportUnexpected(it, "toggleNewsletter()") }
            )
        d.unsubscribeOnDestroy()
    }

    /**
     * The navigation lambda is handed to onlyWhenOnline, which decides whether it runs.
     */
    private fun openTermsLink() {
        onlineActionDelegate.onlyWhenOnline {
            dialogs.navigate(Pages.AnchoredPage(ItemsInformationPage.TERMS_OF_USE))
        }
    }

    private fun openPrivacyLink() {
        onlineActionDelegate.onlyWhenOnline {
            dialogs.navigate(Pages.AnchoredPage(ItemsInformationPage.PERSONAL_DATA))
        }
    }

    /**
     * Only a true value emits done; false values are ignored and the screen stays open.
     */
    private fun subscribeAgreementsFetchErrors() {
        onboardingInteractor.checkStepFour()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    if (it) {
                        viewModel.emitDone()
                    }
                },
                { errorHandler.reportUnexpected(it, "subscribeAgreementsFetchErrors()") }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Each emission overwrites mandatoryChecked, which onNextClick, buildNoteText and the
     * validation reaction read later.
     */
    private fun subscribeMode() {
        onboardingInteractor.checkStepNine().observeOn(schedulers.main)
            .subscribe(
                {
                    mandatoryChecked.set(it)
                },
                {
                    errorHandler.reportUnexpected(it, "subscribeMode")
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * When the flag from checkStepNine is true, it runs stepTwo. When it is false and the user is
     * authorized, it logs out and then runs stepTwo. When it is false and the user is not
     * authorized, it only closes the screen.
     */
    override fun back() {
        runUnlessBlocked {
            onboardingInteractor.checkStepNine()
                .flatMapCompletable {
                    if (it) {
                        onboardingInteractor.stepTwo()
                    } else if (userStateDelegate.isUserAuthorized.blockingFirst()) {
                        authorizationDelegate.logout2()
                            .andThen(onboardingInteractor.stepTwo())
                    } else {
                        Completable.fromAction { viewModel.emitClose() }
                    }
                }
                .observeOn(schedulers.main)
                .block()
                .subscribe(
                    {},
                    {
                        // The error is handled with showDialog off, and the screen is closed
                        // anyway, so a failed back still leaves the screen.
                        errorHandler.handle(it, "back from Agreements screen") { options ->
                            options.showDialog = false
                        }
                        viewModel.emitClose()
                    }
                )
                .unsubscribeOnDestroy()
        }
    }

    /**
     * Plural quantities for the note and error texts, chosen from mandatoryChecked.
     */
    companion object {
        private const val MANDATORY_ONE = 1
        private const val MANDATORY_TWO = 2
    }
}
