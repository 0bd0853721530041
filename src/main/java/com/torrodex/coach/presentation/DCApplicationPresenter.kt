/*
 * Starts the application: startApplication runs a fixed sequence of one-off initializers, opens
 * several reactive subscriptions (remote config, token refresh, service restore, launch checks)
 * and installs process-wide thread and RxJava error handlers. The shared errorHandler is
 * initialized when the presenter is constructed, and most subscriptions send their failures to it.
 * A critical token failure sends the user to the general welcome page through the navigation hub.
 * In developer crash-intercept mode, an uncaught error opens a crash screen and ends the process.
 */
package com.torrodex.coach.presentation

import android.annotation.SuppressLint
import android.content.Context
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.SportsFetcher
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.collapsing.AuthorizationDelegate
import com.torrodex.coach.articles.batch2.BatchInitializer
import com.torrodex.coach.articles.ble.BleConnectionException
import com.torrodex.coach.articles.activity3.AuthResult
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.crashes.causeChain
import com.torrodex.coach.articles.crashes.installRxErrorHandler
import com.torrodex.coach.articles.crashes.installThreadExceptionHandler
import com.torrodex.coach.articles.errors.ErrorObserver
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.lifecycle5.AppLifecycleEvent
import com.torrodex.coach.articles.zendesk.ZendeskHelper
import com.torrodex.coach.articles.contract.ActionCallback
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.FeatureFlags
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.contract.SessionController
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.i41.d
import com.torrodex.coach.articles.interactors.ArticleStore
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.ProgramDataStore
import com.torrodex.coach.articles.interactors.SessionEndInteractor
import com.torrodex.coach.articles.intents.PendingIntentProvider
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider
import com.torrodex.coach.articles.logging.debugName
import com.torrodex.coach.articles.logging.lazyLogger
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.config.RemoteConfigManager
import com.torrodex.coach.articles.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.security.Tls12Enabler
import com.torrodex.coach.articles.setup.EmojiCompatHelper
import com.torrodex.coach.articles.setup.InstabugSetup
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.torrodex.coach.domain.user.UserDataLoader
import com.torrodex.coach.articles.connectivity.GlobalUserStateDelegate
import com.torrodex.coach.articles.error2.ValidationException
import io.reactivex.exceptions.UndeliverableException
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.blesensor.exceptions.DCBleException
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.torrodex.coach.presentation.special.crash.CrashScreenActivity

import java.util.concurrent.TimeoutException
import kotlin.system.exitProcess

/**
 * The class holds only injected collaborators and one error observer, and all work starts in
 * startApplication. Each call to startApplication starts another full set of subscriptions and
 * handler installs.
 */
class DCApplicationPresenter(
    private val context: Context,
    private val configuration: BuildConfiguration,
    private val accountDelegate: AuthorizationDelegate,
    private val userAccountGateway: UserSessionRepository,
    private val commonRemoteConfig: RemoteConfigManager,
    private val batteryOptimizationRequest: FeatureFlags,
    private val benefitsStateSaver: SessionController,
    private val lifecycle: LifecycleProvider,
    private val rateAppInteractor: SessionEndInteractor,
    private val userStateDelegate: GlobalUserStateDelegate,
    private val activityInteractor: ActivityRepository,
    private val batchPropertiesInteractor: BatchInitializer,
    private val adjustManager: ActionCallback,
    private val instabugManager: InstabugSetup,
    private val analytics: ProfileListener,
    private val consentInteractor: ArticleStore,
    private val debugLoggingInteractor: ProgramDataStore,
    private val languageInteractor: LanguageSettings,
    private val schedulers: SchedulersWrapper,
    private val serviceController: WorkoutTracker,
    private val resourcesGateway: Formatter,
    private val errorHandler: ErrorPresentationHandler,
    private val userDataLoader: UserDataLoader,
    private val xTls12Enabler: Tls12Enabler,
    private val navigationManager: NavigationHub,
    private val crashReportGateway: CrashReportGatewayApi,
    private val secrets: Secrets,
    private val sportsListInteractor: SportsFetcher
) {

    companion object {
        /**
         * Built lazily on first access and shared by every instance, so the observer and the crash
         * lambdas below log under one name.
         */
        private val LOGGER by lazyLogger("DCApplicationPresenter")
    }

    /**
     * Logs each application-level error's code and message at warn level, and does nothing else
     * with it.
     */
    private val applicationErrorObserver = ErrorObserver.Callback {
        LOGGER.warn(
            "Application level error [{}: {}]",
            it.code(),
            it.message()
        )
    }

    /**
     * Runs during construction, so errorHandler is initialized before any startup step below can
     * hand it a failure.
     */
    init {
        errorHandler.initialize(applicationErrorObserver, LOGGER)
    }

    @SuppressLint("CheckResult")
    private fun enableTls12() {
        // Failures are tagged "enableTls12" so errorHandler.handle can tell which startup step
        // produced them.
        xTls12Enabler.enable()
            .S(::logTls12Enabled) { errorHandler.handle(it, "enableTls12") }
    }
    private fun logTls12Enabled() {
        LOGGER.debug("Tls 1.2 Enabled")
    }

    @SuppressLint("CheckResult")
    private fun runStartupChecks() {
        // The launch-count result is observed on the main scheduler. The checkVersion chain below
        // has no observeOn, so its callbacks run on whatever thread that source uses.
        rateAppInteractor
            .incrementLaunchTimes()
            .observeOn(schedulers.main())
            .S(::logIncrementLaunchTimes) {
                errorHandler.reportUnexpected(
                    throwable = it,
                    message = "Error when incrementing app launch times"
                )
            }

        rateAppInteractor
            .checkVersion()
            .S(::logVersionCheck) {
                errorHandler.reportUnexpected(
                    throwable = it,
                    message = "Error when checking version"
                )
            }

        // lastUpdate is read after pauseSession has run, so the check sees the state pauseSession
        // left behind.
        benefitsStateSaver.apply {
            pauseSession()
            // A null lastUpdate leads to stopSession right after the pause, while a non-null one
            // leaves the session paused.
            if (lastUpdate == null) {
                stopSession()
            }
        }
    }

    private fun logIncrementLaunchTimes() {
        LOGGER.info("incrementing app launch times")
    }

    private fun logVersionCheck() {
        LOGGER.info("check version")
    }

    private fun initAdjust() {
        adjustManager.initialize()
    }

    private fun initAnalytics() {
        // debugName is evaluated before trace is called, so it runs even when trace logging is
        // off.
        LOGGER.trace("force creation of analytics dependencies {}", analytics.debugName())
        // The locale is read once here, so AnalyticsEvents keeps the locale that was current at
        // startup.
        AnalyticsEvents.init(resourcesGateway, languageInteractor.locale)
    }

    private fun initBatchProperties() {
        batchPropertiesInteractor.initialize()
    }

    private fun initCommonLibrary() {
        consentInteractor.initialize()
    }

    private fun initLocalization() {
        EmojiCompatHelper.init(context)
    }

    private fun initUserState() {
        userStateDelegate.initialize()
    }

    private fun initConfiguration() {
        // Inside run, this is ScreenMetrics, so it is initialized before being passed to
        // initCalculator, and loadDimensions runs only after that.
        ScreenMetrics.run {
            init(context)

            DashboardRelativeCalculator
                .initCalculator(
                    configuration,
                    this
                )
            DashboardRelativeCalculator.loadDimensions(context)
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchRemoteConfig() {
        LOGGER.trace("force fetch remote config")

        // Both the failure and the success of the refresh are only traced, and the startup
        // sequence continues either way.
        commonRemoteConfig
            .refreshRemoteConfig()
            .d({ LOGGER.trace("remote config refresh failed on app start") }) {
                LOGGER.trace("remote config refreshed on app start")
            }
    }

    private fun loadUserData() {
        userDataLoader.startSync()
    }

    private fun initFeedback(){
        ZendeskHelper.init(context)
    }

    @SuppressLint("CheckResult")
    private fun initializeInstabug() {
        instabugManager
            .createInitObservable()
            .S(::logInstabugInitialized) {
                errorHandler.reportUnexpected(
                    throwable = it,
                    message = "initializeInstabug()"
                )
            }
    }

    private fun logInstabugInitialized() {
        LOGGER.info("Instabug is initialized")
    }

    private fun initFeedbackSdk(){
        val mailchimpConfiguration = com.torrodex.coach.articles.tz0.a.a(context, secrets.mailchimpKey)
            .c(configuration.type.isLoggingEnabled)
            .b(false)
            .a()

        com.torrodex.coach.articles.wz0.a.d.a(mailchimpConfiguration)
    }

    /**
     * Returns true only when the name contains both substrings, so "FinalizerWatchdogDaemon"
     * matches while "FinalizerThread" or "Daemon-1" do not.
     */
    private fun isSystemThread(thread: Thread): Boolean = run {
        val name = thread.name
        name.contains("Finalizer") && name.contains("Daemon")
    }

    @SuppressLint("CheckResult")
    private fun observeTokenRefresh() {
        // Successes are only logged. The failure branch has two independent checks, logging and
        // navigation.
        userAccountGateway.observeLoggedIn()
            .e1({
                when (it) {
                    is AuthResult.AuthSuccess ->
                        LOGGER.debug("Token was successfully refreshed")

                    is AuthResult.AuthFailure -> {
                        // Recoverable wrapped errors skip the crash report, but if such a failure
                        // is also critical it still navigates to the welcome page below.
                        if (it.errorCause !is ValidationException.WrappedRecoverableError) {
                            LOGGER.debug("Token wasn't refreshed, due to ${it.errorCause}, isCritical = ${it.criticalError}")
                            crashReportGateway.logError(
                                "Token wasn't refreshed, due to ${it.errorCause}, isCritical = ${it.criticalError}",
                                it.errorCause
                            )
                        }
                        // A critical failure always routes the default hub to the general welcome
                        // page, whatever the error cause is.
                        if (it.criticalError) {
                            navigationManager.getDefaultHub().navigateTo(
                                RouterPages.Welcome(
                                    WelcomeType.GENERAL_WELCOME
                                )
                            )
                        }
                    }
                }

            }, {
                errorHandler.reportUnexpected(it, "observeTokenRefreshStatus()")
            })
    }

    @SuppressLint("CheckResult")
    private fun observeServiceRestore(): io.reactivex.disposables.Disposable {
        // The lambdas given in order match BackgroundEvent, look up the active sport id, and load
        // that sport. The restore then runs on the main scheduler with the loaded sport's
        // sessionData.
        return serviceController.observeLifecycleEvents()
            .d0 { event -> event is AppLifecycleEvent.BackgroundEvent }
            .m0 { activityInteractor.findActiveSportId() }
            .o0 { id -> sportsListInteractor.getSport(id) }
            .observeOn(schedulers.main())
            .e1({
                LOGGER.info("Restore processing on foreground")
                // "App.ServiceKilled" is the label passed with the restore request, together with
                // the session data of the sport that was loaded.
                serviceController.restoreService("App.ServiceKilled", it.sessionData())
            }, {
                errorHandler.reportUnexpected(
                    throwable = it,
                    message = "Error when restore service during session"
                )
            })
    }

    private fun installCrashHandlers() {
        // This cast throws ClassCastException unless the presenter was built with the
        // DCApplication instance as its context.
        val application = context as DCApplication
        // For a TimeoutException the lambda returns false on a thread whose name contains both
        // Finalizer and Daemon, and true on any other thread.
        val onRxScheduleThreadException: (Thread, Throwable) -> Boolean = { thread, caughtError ->
            if (caughtError is TimeoutException) {
                !isSystemThread(thread)
            } else {
                val type = configuration.type
                // Both developer flags must be on. Otherwise the lambda returns true without
                // logging or showing anything.
                if (type.isDeveloperMode && type.isDeveloperCrashInterceptEnabled) {
                    LOGGER.error("intercept {} crash", caughtError.javaClass, caughtError)

                    // The current activity is used if there is one, and the application context
                    // otherwise, for example during a crash with no activity in front.
                    val intent = CrashScreenActivity.createIntent(
                        lifecycle.currentActivity ?: application,
                        caughtError
                    )
                    // 1073741824 is PendingIntent.FLAG_ONE_SHOT
                    PendingIntentProvider.getActivity(context, intent, 1073741824).send()
                    // The process exits with status 2 right after the pending intent is sent, so
                    // the true below is never reached on this path.
                    exitProcess(2)
                }
                true
            }
        }
        // The lambda is installed together with the same crash config used for the Rx handler
        // further down.
        installThreadExceptionHandler(
            application,
            DCApplication.crashHandlingConfig(),
            onRxScheduleThreadException
        )
        // Errors not of type UndeliverableException are always reported. Errors of type UndeliverableException are reported only in
        // developer mode, and only when the cause is a RuntimeException with no BLE exception
        // anywhere in its cause chain. Otherwise they are dropped silently.
        val onRxError: (Throwable, Throwable) -> Unit = { rxError, cause ->
            val unexpectedError = rxError !is UndeliverableException

            when {
                unexpectedError -> errorHandler.reportUnexpected(
                    rxError,
                    "Unhandled Rx Chain Exception($cause)"
                )

                configuration.type.isDeveloperMode -> {
                    // The cause chain is computed for every developer-mode error, but it is only
                    // searched when the cause is a RuntimeException.
                    val causeChain = cause.causeChain

                    if (cause is RuntimeException) {
                        val isKnownBleError = causeChain.any {
                            it is DCBleException
                                    || it is BleConnectionException
                        }

                        // For example, a RuntimeException wrapping a DCBleException is dropped,
                        // while a bare IllegalStateException is reported.
                        if (!isKnownBleError) {
                            errorHandler.reportUnexpected(
                                rxError,
                                "Unhandled Rx Chain Exception($cause)"
                            )
                        }
                    }
                }
            }
        }
        installRxErrorHandler(
            application,
            DCApplication.crashHandlingConfig(),
            onRxError
        )
    }

    /**
     * The steps run in this order. Anything thrown by the first eight steps happens before
     * installCrashHandlers has installed its handlers. The Disposable returned by
     * observeServiceRestore is not kept.
     */
    fun startApplication() {
        enableTls12()
        initCommonLibrary()
        initAdjust()
        initAnalytics()
        initBatchProperties()
        fetchRemoteConfig()
        initConfiguration()
        observeTokenRefresh()
        installCrashHandlers()
        initializeInstabug()
        initFeedbackSdk()
        initFeedback()
        initLocalization()
        initUserState()
        loadUserData()
        observeServiceRestore()

        // The launch checks and session pause run only after all subscriptions and SDK setup above
        // have been started.
        runStartupChecks()

        // The feature flags are reset as the very last step of startup.
        batteryOptimizationRequest.resetFeatures()
    }
}
