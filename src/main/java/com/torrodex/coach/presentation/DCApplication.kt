package com.torrodex.coach.presentation

import android.annotation.SuppressLint
import androidx.multidex.MultiDexApplication
import com.meltetec.sdk.core.MailchimpSdkConfiguration
import com.meltetec.sdk.main.Mailchimp
import com.polidea.rxandroidble2.exceptions.BleException
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.installRxErrorHandler
import com.torrodex.coach.blesensor.exceptions.DCBleException
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.torrodex.coach.data.DCDataLibrary
import com.torrodex.coach.data.analytics.di.AnalyticsModule
import com.torrodex.coach.data.config.source.CommonRemoteConfig
import com.torrodex.coach.device.DCDeviceLibrary
import com.torrodex.coach.device.sources.di.TrackerSourceModule
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.HackModeInfoProvider
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.interactors.BatchPropertiesInteractor
import com.torrodex.coach.domain.interactors.ConsentInteractor
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.user.UserDataLoader
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.log.DcLoggingConfig
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityProcessingCoachingModule
import com.torrodex.coach.presentation.di.module.ActivityProcessingModule
import com.torrodex.coach.presentation.di.module.AppModule
import com.torrodex.coach.presentation.di.module.CoachingIdsModule
import com.torrodex.coach.presentation.di.module.CoachingNotificationModule
import com.torrodex.coach.presentation.di.module.ConstantsModule
import com.torrodex.coach.presentation.di.module.DataModule
import com.torrodex.coach.presentation.di.module.DeviceModule
import com.torrodex.coach.presentation.di.module.DomainModule
import com.torrodex.coach.presentation.di.module.ErrorModule
import com.torrodex.coach.presentation.di.module.PreferrencesModule
import com.torrodex.coach.presentation.di.module.TrackerModule
import com.torrodex.coach.presentation.di.module.VocalModule
import com.torrodex.coach.presentation.di.module.XmsAdapterModule
import com.torrodex.coach.presentation.notifications.NotificationDelegate
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory
import com.torrodex.coach.presentation.special.crash.CrashScreenActivity
import com.torrodex.coach.presentation.special.side_loading.SideLoadingDetector
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import io.reactivex.exceptions.UndeliverableException
import toothpick.Scope
import toothpick.Toothpick
import zendesk.core.Zendesk
import zendesk.support.Support
import kotlin.system.exitProcess

/**
 * The application: opens Toothpick's application scope with the app modules, hands it to the
 * presentation, data and device layers, then starts the libraries.
 */
class DCApplication : MultiDexApplication() {

    private val log by lazyLogger("DCApplication")

    lateinit var scope: Scope
        private set

    override fun onCreate() {
        super.onCreate()
        // The day files that the developer log screen lists and mails.
        DcLoggingConfig.attachRollingFileAppender(this)
        // One application, one scope tree: a scope left by an earlier Application of this process (a host that
        // creates one per run, as Robolectric does per test) would keep its first bindings (Toothpick keeps them).
        Toothpick.reset()
        scope = Toothpick.openScope(Scopes.APP_SCOPE).installModules(
            AppModule(this),
            DataModule(),
            DomainModule(),
            DeviceModule(),
            TrackerModule(),
            PreferrencesModule(),
            ConstantsModule(),
            XmsAdapterModule(),
            ErrorModule(),
            AnalyticsModule(),
            TrackerSourceModule(),
            ActivityProcessingModule(),
            ActivityProcessingCoachingModule(),
            CoachingNotificationModule(),
            CoachingIdsModule(),
            VocalModule()
        )
        // The texts of the metrics' names and units are read through this.
        TextFormatterImpl.setContext(this)
        DCPresentationLibrary.init(scope)
        DCDataLibrary.init(scope)
        DCDeviceLibrary.init(scope, scope.getInstance(XmsEnvSetting::class.java)) {
            scope.getInstance(PendingIntentFactory::class.java).processingIntent()
        }
        if (!SideLoadingDetector.check(this).meetsMaxConditions) SideLoadingDetector.report(this, scope)
        startApplication()
    }

    /**
     * The library starts, in the application presenter's order.
     */
    @SuppressLint("CheckResult")
    private fun startApplication() {
        scope.getInstance(ConsentInteractor::class.java).initialize()
        log.trace("force creation of analytics dependencies {}", scope.getInstance(AnalyticsInteractor::class.java))
        // Events that carry a sport read its name through these; the locale is read once, here.
        AnalyticsEventFactory.init(scope.getInstance(SportResourcesGatewayApi::class.java), scope.getInstance(AppLanguageInteractor::class.java).locale)
        scope.getInstance(BatchPropertiesInteractor::class.java).initialize()
        // Success and failure are only traced, so the start goes on whether or not the refresh works.
        scope.getInstance(CommonRemoteConfig::class.java).loadConfig()
            .subscribe({ log.trace("remote config refreshed on app start") }, { log.trace("remote config refresh failed on app start") })
        initConfiguration()
        installCrashHandler()
        DecathlonGuideline.initialize(this)
        initializeInstabug(scope.getInstance(HackModeInfoProvider::class.java).isHackModeEnabled())
        // The newsletter's contacts go through this SDK (NewsletterGateway), which must be initialized first.
        Mailchimp.initialize(MailchimpSdkConfiguration.Builder(this, runCatching { Secrets().getMailchimpKey() }.getOrDefault("")).build())
        // The help desk that settings → help → contact and the sign-in's "Support" button open (ZendeskUtils).
        Zendesk.INSTANCE.init(this, System.getProperty("coach.servers") ?: "https://helpdesk.example",
            runCatching { Secrets().getZendeskAppId() }.getOrDefault(""), runCatching { Secrets().getZendeskClientId() }.getOrDefault(""))
        Support.INSTANCE.init(Zendesk.INSTANCE)
        DCEmoji.initialize(this)
        scope.getInstance(GlobalUserStateDelegate::class.java).initialize()
        // The signed-in user's own data (program plans, favourites) is loaded from the servers at each sign-in.
        scope.getInstance(UserDataLoader::class.java).startSync()
        scope.getInstance(NotificationDelegate::class.java).initialize()
        scope.getInstance(RateAppInteractor::class.java).run {
            incrementAppLaunchTimes().subscribe({ log.info("incrementing app launch times") }, { log.error("Error when incrementing app launch times", it) })
            checkVersion().subscribe({ log.info("check version") }, { log.error("Error when checking version", it) })
        }
    }

    /**
     * The screen metrics first, as the dashboard's calculator takes them, then its dimensions.
     */
    private fun initConfiguration() {
        ScreenMetrics.init(this)
        DashboardRelativeCalculator.initCalculator(scope.getInstance(BuildConfiguration::class.java), ScreenMetrics)
        DashboardRelativeCalculator.loadDimensions(this)
    }

    /**
     * An Rx error that reaches no subscriber is logged and reported as unexpected (an undeliverable
     * one only in developer mode, and not when a BLE sensor's), as the application presenter's
     * crash handlers do. In developer builds with the crash intercept on, an uncaught error opens
     * the crash screen and ends the process with status 2; otherwise the platform's handler runs.
     */
    private fun installCrashHandler() {
        val type = scope.getInstance(BuildConfiguration::class.java).type
        val errorHandler = scope.getInstance(ErrorPresentationHandler::class.java)
        installRxErrorHandler(log) { rxError, cause ->
            // The first causes only, as a cause chain may loop.
            val fromBle = generateSequence(cause) { it.cause }.take(20).any { it is DCBleException || it is BleException }
            if (rxError !is UndeliverableException || (type.isDeveloperMode && cause is RuntimeException && !fromBle)) {
                errorHandler.unexpected(rxError, "Unhandled Rx Chain Exception($cause)")
            }
        }
        if (!(type.isDeveloperMode && type.isDeveloperCrashInterceptEnabled)) return
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            log.error("intercept {} crash in {}", error.javaClass, thread.name, error)
            startActivity(CrashScreenActivity.createIntent(this, error))
            exitProcess(2)
        }
    }
}
