/*
 * Drives the sign-in step of onboarding. It watches the authentication state: a guest starts the
 * login flow, and an authorized user has their identity loaded and data migrated behind a blocking
 * progress overlay. State changes reach userState on the main thread, and its setter dispatches to
 * loadUserAccount or launchLoginScreen; both refuse to start while initWork or logoutDisposable is
 * set. initWork also serves as the progress flag pushed to the view model. Failures go through the
 * error handler into capped retry prompts, a browser-choice dialog or a generic dialog, and going
 * back from an authorized state logs out before leaving the page.
 */
package com.torrodex.coach.articles.blindprogress

import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.presentation.common.base.dialog.BrowserErrorDialog
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.Chroma.ButtonKind
import com.torrodex.coach.articles.chroma.ChromaAction
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.BrowserErrorScreen
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.error2.ValidationException.CustomTabsUnsupportedError
import com.torrodex.coach.articles.error2.ValidationException.WrappedCheckedError
import com.torrodex.coach.articles.error2.ValidationException.WrappedTaggedError
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.UserAccount
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.mvp.ChromaNextButtonSecondaryErrorHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.support.disposeSafely
import com.torrodex.coach.articles.support.isDisposedOrNull
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.Pages
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates

/**
 * Every Rx subscription started here is passed to addToDisposables, inherited from
 * ActivityPresenter, alongside any field that also holds it.
 */
class OnboardingPresenter(
    private val userInteractor: UserSessionFacade,
    private val onboardingInteractor: GuestMigrationSteps,
    private val userAccountInteractor: UserAccount,
    private val delayedActionInteractor: ActionDispatcher,
    private val accountDelegate: AuthorizationDelegate,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    private val viewModel: BlindProgressPresenter,
    private val zendeskController: TicketNavigator,
    private val chromaController: ChromaController,
    private val chromaRouter: ChromaRouter,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Read only by isToolbarVisible.
     */
    private var skipWelcome: Boolean = false
    /**
     * Assigned in performLogout2 and not set back to null in this class; while it is non-null,
     * loadUserAccount and launchLoginScreen return early.
     */
    private var logoutDisposable: Disposable? = null
    /**
     * Holds the one active chroma button listener, so a new prompt can cancel the previous one.
     */
    private var chromaDisposable: Disposable? = null

    /**
     * Runs before navigator and the retry counters below are initialized, because Kotlin runs
     * initializers in declaration order.
     */
    init {
        errorHandler.attach(viewModel, logger)
    }

    override val allowsBack = true

    /**
     * Used for exits and for dialogs whose results come back through pushForResult.
     */
    private val navigator = navigationManager.navigatorFor(Pages.BLIND_PROGRESS_PAGE)
    /**
     * Each counter is only ever incremented in this class, so each retry path offers at most two
     * prompts over the presenter's life.
     */
    private val networkRetries = AtomicInteger(0)
    private val genericRetries = AtomicInteger(0)

    /**
     * Any non-null value shows the blind progress overlay and null hides it. loadUserAccount sets
     * it on subscribe and clears it on dispose, completion and error.
     */
    private var initWork: Disposable? by Delegates.observable<Disposable?>(null) { _, _, newValue ->
        notifyViewModel(newValue)
    }

    /**
     * Delegates.observable calls the handler on every assignment, even when the value is equal, so
     * the feeding stream must drop repeats. The GUEST default alone triggers nothing, because the
     * handler runs only on assignment.
     */
    private var userState by Delegates.observable(AuthState.GUEST) { _, _, newState ->
        when(newState) {
            AuthState.AUTHORIZED -> loadUserAccount()
            AuthState.GUEST -> launchLoginScreen()
            else -> { /* nothing to do */
            }
        }
    }

    /**
     * startWith emits the current state first, so the initial state is acted on at once.
     * distinctUntilChanged stops a repeated state from re-running login or loading, and observeOn
     * moves the assignment to the main thread.
     */
    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        userInteractor.observeAuthStates()
            .startWith(userInteractor.authState.toFlowable())
            .distinctUntilChanged()
            .observeOn(schedulers.main)
            .apply { addToDisposables(subscribe({ userState = it }, {
                errorHandler.reportUnexpected(it, "observeAuthState()")
            })) }
    }

    /**
     * Back presses go through navigateToWelcome, which logs an authorized user out before exiting.
     */
    override fun navigateBack() {
        navigateToWelcome()
    }

    override val isToolbarVisible: Boolean
        get() = skipWelcome

    /**
     * The guard turns a repeated AUTHORIZED signal, or one arriving during logout, into a no-op.
     */
    private fun loadUserAccount() {
        if(initWork != null || logoutDisposable != null) return
        // Identity failures are handled without a dialog and then swallowed by onErrorComplete, so
        // migrateData still runs after them.
        userAccountInteractor.loadUserIdentity2()
            .doOnError {
                errorHandler.handle(it, "loadUserAccountData()") { reactions -> reactions.showDialog = false }
            }
            .onErrorComplete()
            .andThen(onboardingInteractor.migrateData())
            .observeOn(schedulers.main)
            .doOnSubscribe {
                initWork = it
                logger.info("[ONBOARDING] after login initialization started")
            }
            .doOnDispose {
                initWork = null
                logger.warn("[ONBOARDING] after login initialization aborted")
            }
            .doOnComplete {
                initWork = null
                logger.info("[ONBOARDING] after login initialization finished")
            }
            .doOnError { initWork = null }
            .subscribeOn(schedulers.io)
            .subscribe(
                { logger.debug("[ONBOARDING] initializeUserAppUsage success") },
                {
                    // onRetry leads to the generic retry prompt. onError maps the code:
                    // INVALID_ARGUMENTS goes to the network retry prompt, BROWSER_NOT_FOUND to the
                    // browser dialog, and anything else back to the handler with default
                    // reactions.
                    errorHandler.handle(it, "initializeUserAppUsage()") { reactions ->
                        reactions.onRetry = {
                            retryInitialization { loadUserAccount() }
                        }

                        reactions.onError = { errorCode ->
                            when (errorCode) {
                                ErrorInfoSource.INVALID_ARGUMENTS -> {
                                    retryOnNetworkError { loadUserAccount() }
                                }

                                ErrorInfoSource.BROWSER_NOT_FOUND -> {
                                    showBrowserChoiceDialog()
                                }
                                else -> errorHandler.handle(it, "initializeUserAppUsage()")
                            }
                        }
                    }
                }
            ).also(::addToDisposables)
    }

    /**
     * incrementAndGet is checked before prompting, so the first and second calls (counts 1 and 2)
     * show the ERROR_GENERIC chroma. The third call (count 3) falls through to the generic back
     * dialog.
     */
    private fun retryInitialization(onRetry: () -> Unit) {
        if(genericRetries.incrementAndGet() < 3) {
            chromaController.openChroma(chromaRouter, Chroma.ERROR_GENERIC)
            // MAIN reruns the caller's work; ALT_1 opens the support request list and then leaves
            // through navigateBack.
            showChromaDialog(Chroma.ERROR_GENERIC) { (kind) ->
                when (kind) {
                    ButtonKind.BUTTON_KIND_MAIN -> onRetry()
                    ButtonKind.BUTTON_KIND_ALT_1 -> zendeskController.openRequestList().also { navigateBack() }
                    ButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button kind ALT_2 for ERROR_GENERIC chroma")
                    else -> { /* nothing to do */ }
                }
            }
        } else {
            showErrorDialog()
        }
    }

    /**
     * Same cap as retryInitialization but with its own counter, so generic and network failures
     * are counted separately; here ALT_1 is the retry button.
     */
    private fun retryOnNetworkError(onRetry: () -> Unit) {
        if(networkRetries.incrementAndGet() < 3) {
            chromaController.openChroma(chromaRouter, Chroma.ERROR_NETWORK)
            showChromaDialog(Chroma.ERROR_NETWORK) { (kind) ->
                when (kind) {
                    ButtonKind.BUTTON_KIND_ALT_1 -> onRetry()
                    ButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button kind ALT_2 for ERROR_NETWORK chroma")
                    else -> { /* nothing to do */
                    }
                }
            }
        } else {
            showErrorDialog()
        }
    }

    /**
     * Disposing first means clicks from an earlier prompt no longer reach their old callback.
     */
    private fun showChromaDialog(chroma: Chroma, onClick: (ChromaAction.ButtonClicked) -> Unit) {
        chromaDisposable?.dispose()
        chromaDisposable = chromaController.awaitButtonClick(chroma)
            .subscribe(onClick, ChromaNextButtonSecondaryErrorHandler(this, chroma))
            .also(::addToDisposables)
    }

    /**
     * Each handled result ends with navigateBack, so closing this dialog also leaves the page,
     * logging out first if the user is authorized. SETTINGS_BUTTON first moves to the default
     * page, and ITEM_SPAN_CLICK first opens details for the named package.
     */
    private fun showBrowserChoiceDialog() {
        navigator.pushForResult(BrowserErrorScreen) { result ->
            when(result) {
                BrowserErrorDialog.DialogAction.SETTINGS_BUTTON -> {
                    navigateToDefaultPage()
                    navigateBack()
                }
                BrowserErrorDialog.DialogAction.ITEM_SPAN_CLICK -> {
                    openPackageDetails("com.android.chrome")
                    navigateBack()
                }
                BrowserErrorDialog.DialogAction.BACK_BUTTON -> {
                    navigateBack()
                }
                else -> { /* nothing to do */ }
            }
        }
    }

    /**
     * Uses the same guard as loadUserAccount, so a login is not started during initialization or
     * logout.
     */
    private fun launchLoginScreen() {
        if(initWork != null || logoutDisposable != null) return
        accountDelegate
                .login2()
                .observeOn(schedulers.main)
                .subscribe({
                    logger.info("login complete")
                    analyticsInteractor.onProfileUpdated(AnalyticsEvents.RegistrationEvents.registrationFinished())
                }, {
                    logger.warn("login error!", it.cause)
                    // The wrapper's cause chooses the path: tagged or checked wrapped errors just
                    // go back, and missing Custom Tabs support offers the browser dialog. Any
                    // other cause posts LOGIN_DISPLAY_FAILED before going back.
                    val cause = it.cause
                    if(cause is WrappedTaggedError || cause is WrappedCheckedError) {
                        navigateBack()
                    } else if (cause is CustomTabsUnsupportedError) {
                        showBrowserChoiceDialog()
                    } else {
                        delayedActionInteractor.postAction(DelayedActionType.LOGIN_DISPLAY_FAILED)
                        navigateBack()
                    }
                })
                .also(::addToDisposables)
    }

    /**
     * Returns while isDisposedOrNull reports the earlier logout subscription as live. Otherwise it
     * cancels initialization through disposeSafely, then logs out and clears user data.
     */
    private fun performLogout2(onFinished: () -> Unit) {
        if(!logoutDisposable.isDisposedOrNull()) return
        initWork.disposeSafely()
        logoutDisposable = accountDelegate
            .logout2()
            .andThen(userAccountInteractor.clearUserData2())
            .observeOn(schedulers.main)
            .doOnSubscribe {
                logger.info("LOGOUT (started). Because user is: $userState")
            }
            .doOnDispose {
                logger.error("LOGOUT (aborted). User is: $userState. Back to welcome")
            }
            .doOnComplete {
                logger.info("LOGOUT (finished). User is: $userState. Back to welcome")
            }
            .subscribe({
                onFinished()
            }, {
                errorHandler.reportUnexpected(it, "performLogout()")
                onFinished()
            })
            .also(::addToDisposables)
    }

    /**
     * Receives the new initWork value from the delegate; non-null means initialization is running.
     */
    private fun notifyViewModel(initWork: Disposable?) {
        viewModel.setBlindProgress(initWork != null)
    }

    private fun navigateToWelcome() {
        // Returns while a logout is in progress, so repeated back presses do not start a second
        // logout or exit.
        if(!logoutDisposable.isDisposedOrNull()) return
        val initialState = userState
        logger.info("back to Welcome when user is ${(userState).name}")
        // Only an AUTHORIZED user is logged out first, with navigator::exit as the completion; any
        // other state exits at once.
        when (initialState) {
            AuthState.AUTHORIZED  -> performLogout2(navigator::exit)
            else                 -> {
                navigator.exit()
            }
        }
    }

    /**
     * Final fallback once a retry cap is reached; a true result goes back and any other result is
     * ignored.
     */
    private fun showErrorDialog() {
        navigator.pushForResult(CommonDialogScreen(DialogType.GENERIC_BACK)) {
            when (it) {
                true -> navigateBack()
            }
        }
    }

    companion object
}
