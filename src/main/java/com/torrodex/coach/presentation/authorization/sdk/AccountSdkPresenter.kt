/*
 * Runs the account-SDK step of authorization. It follows the user's auth state: GUEST starts the
 * SDK login, and AUTHORIZED completes the identity and then sets up the onboarding account state.
 * Back navigation logs out an authorized user before leaving the auth router, and exits directly
 * otherwise. The initWork and logoutWork fields hold the running subscriptions; their observers
 * drive the progress indicator, and while either is non-null, new login, init or logout calls are
 * ignored. Failures open chroma error screens whose buttons retry, open a support ticket or go
 * back, and each error path is capped by its own attempt counter.
 */
package com.torrodex.coach.presentation.authorization.sdk

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.extensions.safeDispose
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.UserAccountInteractor
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.ChromaResult
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.AuthScreenPages
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import com.torrodex.decathlonlogin.exception.DktLoginException
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.properties.Delegates

class AccountSdkPresenter @Inject constructor(
    private val userInteractor: UserStateInteractor,
    internal val onboardingInteractor: OnboardingInteractor,
    private val userAccountInteractor: UserAccountInteractor,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    internal val viewModel: AccountSdkViewModel,
    private val zendeskController: DCZendeskController,
    private val chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler = errorHandler,
    navigationManager = navigationManager,
    stateManager = stateManager
) {

    /**
     * Holds the one live subscription to chroma button clicks, so only the most recently awaited
     * chroma handles clicks.
     */
    private var chromaDisposable: Disposable? = null
    init {
        // Connects the error handler to the view model and logger before onPresenterCreated starts
        // any subscription that reports through it.
        errorHandler.init(viewModel, log)
    }

    companion object {
        /**
         * Cap shared by both attempt counters. Calls 1 and 2 increment to 1 and 2 and show the
         * chroma, while call 3 increments to 3, fails the check and goes to authLastError, so at
         * most two chroma retries are offered.
         */
        private const val RETRY_LIMIT =  3
    }

    override val hasImpactOnAppearance = true
    /**
     * Counts network-error chromas, separately from the generic SDK errors counted below; neither
     * counter is reset in this class.
     */
    private val initializeAttempts = AtomicInteger(0)
    private val gaPageLoadingAttempts = AtomicInteger(0)

    /**
     * Assigning a disposable turns progress on, and assigning null turns it off, because
     * toggleProgress receives the new value.
     */
    private var initWork by Delegates.observable<Disposable?>(null) { _, _, newValue -> toggleProgress(newValue) }
    private var logoutWork by Delegates.observable<Disposable?>(null) { _, _, newValue -> toggleProgress(newValue) }
    private val authRouter = navigationManager.getRouter(AuthScreenPages)

    /**
     * The callback runs on every assignment, even when the value is unchanged, so the first GUEST
     * emission also opens the login screen.
     */
    private var userState by Delegates.observable(AuthState.GUEST) { property, oldValue, newValue ->
        when (newValue) {
            AuthState.AUTHORIZED -> initializeUserAppUsage()
            AuthState.GUEST -> openLoginScreen()
            else -> Unit
        }
    }

    override var isToolbarVisible = false

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // startWith pushes the current checked state first, so the screen reacts at once, and
        // distinctUntilChanged drops a repeat of that state from the live stream. Values arrive on
        // main because the setter starts UI work.
        userInteractor.observeAuthState()
            .startWith(userInteractor.checkAuthState().toFlowable())
            .distinctUntilChanged()
            .observeOn(schedulers.main)
            .subscribe({ userState = it }, { errorHandler.unexpected(it, "observeAuthState()") })
            .unsubscribeOnDestroy()
    }

    override fun back() = verifyAuthDataAndBack()

    // region Features
    internal fun openLoginScreen() {
        // Login is skipped while post-login init or logout is running.
        if (initWork != null || logoutWork != null) return
        userAccountInteractor.login()
        .subscribe(
            {
                // A successful login only sends the analytics event here.
                analytics.triggerEvent(AnalyticsEventFactory.Registration.finished())
            }, {
                // Cancellation by the user or by the program is treated as leaving the screen,
                // which logs out first if the user is authorized.
                if (it is DktLoginException.UserCanceledAuthFlowException ||
                    it is DktLoginException.ProgramCanceledAuthFlowException) {
                    back()
                } else if (it is DktLoginException.BrowserNotFoundException) {
                    viewModel.showBrowserError()
                } else {
                    // Any other SDK error shows the generic chroma, whose main button calls this
                    // method again.
                    handleAccountSdkError { openLoginScreen() }
                }
            }
        )
        .unsubscribeOnDestroy()
    }

    private fun verifyAuthDataAndBack() {
        // Repeated back presses during a logout are ignored.
        if (logoutWork != null) return
        log.info("back to Welcome when user is ${userState.name}")
        when (userState) {
            // An authorized user leaves only after logout ends; onFinished runs on both success
            // and error, so exit always follows.
            AuthState.AUTHORIZED -> performLogout { authRouter.exit() }
            else -> authRouter.exit()
        }
    }
    // endregion

    // region Logic
    private fun performLogout(onFinished: () -> Unit) {
        if (logoutWork != null) return
        // Stops a running init so it cannot run alongside logout; its doOnDispose clears initWork.
        initWork.safeDispose()
        // doOnSubscribe stores the disposable so the guards see the logout in progress, and
        // doOnDispose or doOnTerminate set it back to null, which hides progress.
        userAccountInteractor.logout()
            .observeOn(schedulers.main)
            .doOnSubscribe { logoutWork = it; log.info("LOGOUT (started). Because user is: $userState") }
            .doOnDispose { logoutWork = null; log.error("LOGOUT (aborted). User is: $userState. Back to welcome") }
            .doOnTerminate { logoutWork = null; log.info("LOGOUT (finished). User is: $userState. Back to welcome") }
            .subscribeBy(
                onComplete = onFinished,
                onError = { onFinished() }
            )
            .unsubscribeOnDestroy()
    }

    internal fun initializeUserAppUsage() {
        if (initWork != null || logoutWork != null) return
        // Emits whether completing the identity succeeded. True continues to onboarding state
        // setup, and false navigates back instead.
        userAccountInteractor.completeIdentityIfNeeded()
            .flatMapCompletable { isSuccess ->
                if (isSuccess) {
                    onboardingInteractor.initUserAccountCreationState()
                } else {
                    // back() navigates and may start a logout, so it is run on the main scheduler.
                    Completable.fromAction { back() }.subscribeOn(schedulers.main)
                }
            }
            .observeOn(schedulers.main)
            .doOnSubscribe { initWork = it; log.info("[ONBOARDING] after login initialization started") }
            .doOnDispose { initWork = null; log.warn("[ONBOARDING] after login initialization aborted") }
            .doOnTerminate { initWork = null; log.info("[ONBOARDING] after login initialization finished") }
            .subscribeOn(schedulers.io)
            .subscribeBy(
                onComplete = { log.debug("[ONBOARDING] initializeUserAppUsage success") },
                onError = { error ->
                    errorHandler.handle(error, "initializeUserAppUsage()") {
                        // Retryable errors go to the generic chroma, whose main button restarts
                        // this initialization.
                        it.onRetry = { handleAccountSdkError { initializeUserAppUsage() } }
                        it.onOther = { source ->
                            when (source) {
                                // Invalid-argument errors use the network chroma and its own
                                // counter, initializeAttempts.
                                ErrorInfoSource.INVALID_ARGUMENTS -> showNetworkError { initializeUserAppUsage() }
                                ErrorInfoSource.BROWSER_NOT_FOUND -> viewModel.showBrowserError()
                                else -> errorHandler.handle(error, "initializeUserAppUsage()")
                            }
                        }
                    }
                }
            )
            .unsubscribeOnDestroy()
    }
    // endregion

    //region interactions
    internal fun showNetworkError(onRetry: () -> Unit) {
        if (initializeAttempts.incrementAndGet() < RETRY_LIMIT) {
            chromaController.show(Chroma.ERROR_NETWORK)
            // The subscription is made right after show, and button clicks are matched against
            // this same chroma.
            awaitChromaResult(Chroma.ERROR_NETWORK) { chromaNextButton ->
                when (chromaNextButton.id) {
                    Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> onRetry()
                    // An exception thrown inside the RxJava subscriber's success lambda is passed
                    // to its error lambda, so it is reported through errorHandler.unexpected and
                    // the subscription ends.
                    Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button kind ALT_2 for ERROR_NETWORK chroma")
                    else -> Unit
                }
            }
        } else {
            viewModel.authLastError()
        }
    }

    internal fun handleAccountSdkError(onRetry: () -> Unit) {
        if (gaPageLoadingAttempts.incrementAndGet() < RETRY_LIMIT) {
            chromaController.show(Chroma.ERROR_GENERIC)
            awaitChromaResult(Chroma.ERROR_GENERIC) { chromaNextButton ->
                when (chromaNextButton.id) {
                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> onRetry()
                    Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> {
                        zendeskController.navigateToNewTicket()
                        // After the support ticket opens, back() leaves the screen and logs out
                        // first if the user is authorized.
                        back() // Unexpected SDK error => Navigate back (Welcome screen)
                    }
                    Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button kind ALT_2 for ERROR_GENERIC chroma")
                    else -> Unit
                }
            }
        } else {
            viewModel.authLastError()
        }
    }

    private fun awaitChromaResult(chroma: Chroma, action: (ChromaResult.ButtonClicked) -> Unit) {
        // Disposes the previous click subscription so an earlier chroma's handler cannot fire
        // again.
        chromaDisposable?.dispose()
        chromaDisposable = chromaController
            .observeChromaNextButton(chroma)
            .subscribe({ action(it) }, { errorHandler.unexpected(it, "observeChromaNextButton($chroma)") })
            .unsubscribeOnDestroy()
    }
    // endregion

    internal fun toggleProgress(arg: Any?) {
        // Progress is shown for any non-null disposable and hidden for null, whichever of initWork
        // or logoutWork changed.
        viewModel.progress(arg != null)
    }
}
