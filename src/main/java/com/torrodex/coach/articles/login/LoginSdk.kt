/*
 * Sets up the login SDK. createConfiguration packs five login values under fixed keys into an
 * AiaSdkConfiguration of type LOGIN. initialize checks that type, configures AiaSdk, and copies
 * the values into the shared AppConfig. It then loads the Koin modules and, when a tracking
 * configuration is given, configures the analytics tracker taken from Koin. Because the modules
 * are loaded only in initialize, it must run before any Koin-resolved service, such as the
 * tracker, is used.
 */
package com.torrodex.coach.articles.login

import android.content.Context
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.articles.analytics5.AnalyticsTracker
import com.torrodex.coach.articles.config2.AppConfig
import com.torrodex.coach.articles.segments.coreModule
import com.torrodex.coach.articles.segments.dataModule
import com.torrodex.coach.articles.segments.trackingModule
import com.torrodex.coach.articles.segments.viewModelModule
import com.torrodex.coach.articles.environment.ApiMode
import com.torrodex.decathlonlogin.Environment
import com.torrodex.coach.articles.logging.Logger
import com.torrodex.coach.articles.sdk.AiaSdk
import com.torrodex.coach.articles.sdk.AiaSdkConfiguration
import com.torrodex.coach.articles.sdk.ConfigType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * This class represents the main entry point for the Login SDK.
 * It allows configuring the SDK by providing the necessary parameters and
 * initializing the SDK.
 */
class LoginSdk {

    companion object {
        /**
         * Create a configuration for the Login SDK.
         */
        fun createConfiguration(
            loginAuthClientId: String,
            loginAuthRedirectScheme: String,
            loginAuthRedirectHostLogin: String,
            loginAuthRedirectHostLogout: String,
            aiaBffApiKey: String
        ): AiaSdkConfiguration {
            // These keys must match the ones initialize reads back; renaming a key on only one
            // side makes the later !! lookup throw.
            return AiaSdkConfiguration(
                mapOf(
                    "AUTH_CLIENT_ID" to loginAuthClientId,
                    "AUTH_REDIRECT_SCHEME" to loginAuthRedirectScheme,
                    "AUTH_REDIRECT_HOST_LOGIN" to loginAuthRedirectHostLogin,
                    "AUTH_REDIRECT_HOST_LOGOUT" to loginAuthRedirectHostLogout,
                    "AIA_BFF_API_KEY" to aiaBffApiKey
                ),
                ConfigType.LOGIN
            )
        }
    }

    /**
     * Initializes the Login SDK.
     */
    @Suppress("LongParameterList")
    fun initialize(
        applicationContext: Context,
        environment: Environment,
        vitaminTheme: ApiMode,
        enableLog: Boolean = false,
        locale: Locale? = null,
        loginConfiguration: AiaSdkConfiguration,
        aiaSdkConfiguration: AiaSdkConfiguration? = null,
        trackingConfiguration: AiaSdkConfiguration? = null,
        onApiEventCalled: ((AnalyticsEvent) -> Unit)? = null
    ): com.torrodex.coach.articles.a81.u<AnalyticsEvent>? {
        // Ensure the configuration is for login
        if (loginConfiguration.getConfigType() != ConfigType.LOGIN) {
            // Rejects a configuration of any other type, such as a general or tracking
            // configuration passed in the wrong argument position.
            throw Exception(
                "AiaSdkConfiguration for login module is incorrect. Please use LoginSdk.getAiASdkConfiguration(...)\n" +
                    "If you are already using this, please double check your AiaSdkConfiguration order in the init function\n"
            )
        }
        // Configure the SDK
        AiaSdk().configure(
            "Member demo",
            "integrators_will_populate_this",
            applicationContext,
            environment,
            vitaminTheme,
            enableLog,
            locale,
            aiaSdkConfiguration
        )

        // Each !! throws NullPointerException if its key is missing, and each cast fails if the
        // value is not a String; configurations built by createConfiguration meet both conditions.
        with(loginConfiguration.getValue()) {
            AppConfig.authClientId = this["AUTH_CLIENT_ID"]!! as String
            AppConfig.authRedirectScheme = this["AUTH_REDIRECT_SCHEME"]!! as String
            AppConfig.authRedirectHostLogin = this["AUTH_REDIRECT_HOST_LOGIN"]!! as String
            AppConfig.authRedirectHostLogout = this["AUTH_REDIRECT_HOST_LOGOUT"]!! as String
            AppConfig.aiaBffApiKey = this["AIA_BFF_API_KEY"]!! as String
        }
        // Runs after AiaSdk is configured and AppConfig is filled in; TrackingLocator below
        // resolves from these modules, so this step must come before it.
        loadKoinModules(listOf(coreModule, dataModule, viewModelModule, trackingModule))
        Logger.logAuthInfo(keyToLog = "clientID", tagToLog = AppConfig.authClientId)
        // Returns null without touching the tracker when no tracking configuration is given;
        // otherwise it returns what configure produces. The four values are read as strings, so
        // "true" becomes true and "20" becomes 20. A missing key throws at !!, and a non-numeric
        // queue size makes toInt throw NumberFormatException.
        return trackingConfiguration?.let { configuration ->
            TrackingLocator().getTrackingService().configure(
                isEnableSendApiEvent = (configuration.getValue()["EVENT_TRACKING_ENABLED"]!! as String).toBoolean(),
                isEnableSendApi = (configuration.getValue()["API_TRACKING_ENABLED"]!! as String).toBoolean(),
                sizeQueueEvent = (configuration.getValue()["EVENT_TRACKING_QUEUE_SIZE"]!! as String).toInt(),
                maxQueue = (configuration.getValue()["API_TRACKING_QUEUE_SIZE"]!! as String).toInt(),
                onApiEventCalled
            )
        }
    }

    /**
     * class to help get analytics tracking
     */
    private class TrackingLocator(
        qualifier: com.torrodex.coach.articles.pa1.c? = null,
        param: Any? = null
    ) : KoinComponent {

        /**
         * Resolution is lazy: Koin looks up the tracker only on the first read of value, which
         * happens in getTrackingService.
         */
        private val trackingLazy = inject<AnalyticsTracker>(qualifier) {
            parametersOf(param)
        }

        fun getTrackingService(): AnalyticsTracker {
            return trackingLazy.value
        }
    }
}
