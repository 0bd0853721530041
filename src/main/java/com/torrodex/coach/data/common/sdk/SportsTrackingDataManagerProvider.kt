/*
 * Builds the sports-tracking SDK manager from the app's build configuration and auth state, so it
 * can be injected wherever a StdManager is needed. Each config is a lazy property, built on the
 * first get() and then reused by later get() calls on the same provider. Auth values reach the SDK
 * as streams that re-emit only when the mapped field changes. SDK logging is routed into an SLF4J
 * logger at a verbosity chosen by build type.
 */
package com.torrodex.coach.data.common.sdk

import com.torrodex.coach.data.auth.AuthGateway
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.user.DCAuthData
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.logger.SdkLogger
import com.torrodex.coach.logger.slf4j.Slf4jDelegate
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.config.ActivitySnGenerator
import com.torrodex.coach.sportstrackingdata.config.StdAccountUpdatesConfig
import com.torrodex.coach.sportstrackingdata.config.StdActivityImportConfig
import com.torrodex.coach.sportstrackingdata.config.StdApiConfig
import com.torrodex.coach.sportstrackingdata.config.StdClientInfo
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import com.torrodex.coach.sportstrackingdata.config.StdLoggerConfig
import com.torrodex.coach.sportstrackingdata.config.UserAgentConfig

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Provider

import org.slf4j.Logger

class SportsTrackingDataManagerProvider @Inject constructor(
        private val configuration: BuildConfiguration,
        private val authGateway: AuthGateway
) : Provider<StdManager> {

    /**
     * Each call runs the builder again and returns a new manager, but all of them share the lazily
     * built configs of this provider instance.
     */
    override fun get(): StdManager = StdManager.builder {
        accountUpdatesConfig(accountConfig)
        androidDeviceConfig(clientInfo)
        apiConfig(apiConfig)
        loggerConfig(loggerConfig)
        activityImportConfig(activityImportConfig)
    }

    private val activityImportConfig by lazy {
        StdActivityImportConfig(
                connectorId = 704,
                activitySnGenerator = DecathlonCoachActivitySnGenerator
        )
    }

    private val apiConfig: StdApiConfig by lazy {
        StdApiConfig(
                apiKey = "YOUR_STD_API_KEY",
                userAgentConfig = userAgentConfig,
                environment = configuration.getEnvironment()
        )
    }

    /**
     * Device release and app version are read once, on first use, so later changes to the
     * configuration object are not seen.
     */
    private val userAgentConfig: UserAgentConfig by lazy {
        with(configuration) {
            UserAgentConfig(
                    appId = id,
                    appVersionName = version.name,
                    appVersionCode = version.code,
                    deviceSystemVersion = device.release
            )
        }
    }

    /**
     * Each server flavor maps to the environment of the same name, so the SDK talks to the backend
     * that matches the build.
     */
    private fun BuildConfiguration.getEnvironment() = when (flavor.server) {
        BuildConfiguration.Flavor.Server.DEV -> StdManager.Environment.DEV
        BuildConfiguration.Flavor.Server.PREPROD -> StdManager.Environment.PREPROD
        BuildConfiguration.Flavor.Server.PROD -> StdManager.Environment.PROD
    }

    private val clientInfo: StdClientInfo by lazy {
        with(configuration) {
            StdClientInfo(
                    firmware = 71,
                    model = 73,
                    manufacturer = device.manufacturer,
                    modelName = device.model,
                    appVersionCode = version.code
            )
        }
    }

    /**
     * Both flowables and the refreshToken() result are created once, when this config is first
     * read, and are then shared by every manager this provider builds.
     */
    private val accountConfig: StdAccountUpdatesConfig by lazy {
        StdAccountUpdatesConfig(
                userKeyFlowable = authGateway.observeAuthData { it.ldid },
                requestKeyFlowable = authGateway.observeAuthData { it.requestKey },
                refreshToken = authGateway.refreshToken()
        )
    }

    private val loggerConfig: StdLoggerConfig by lazy {
        StdLoggerConfig(
                logDelegate = Slf4jDelegate(log).asMessageLogger(),
                logLevel = logLevel
        )
    }

    // Secure data is only logged in developer mode
    private val logLevel: StdLogLevel by lazy {
        // The developer-mode check comes first, so a build that is both developer mode and debug
        // gets the most verbose level.
        when {
            configuration.type.isDeveloperMode -> StdLogLevel.VERBOSE_WITH_SECURE_DATA
            configuration.type.isDebug -> StdLogLevel.VERBOSE
            else -> StdLogLevel.NONE
        }
    }

    object DecathlonCoachActivitySnGenerator : ActivitySnGenerator {
        private const val activitySNPrefix = "dc_v2_android"

        /**
         * The serial joins the prefix, manufacturer, model name and user id with underscores; for
         * example, manufacturer "Acme", model "X1" and user "42" give "dc_v2_android_Acme_X1_42".
         */
        override fun generateSn(clientInfo: StdClientInfo, userId: String): String =
                "${activitySNPrefix}_${clientInfo.manufacturer}_${clientInfo.modelName}_$userId"
    }

    companion object {
        /**
         * Held in the companion object, so all provider instances log through the same logger.
         */
        private val log: Logger by lazyLogger("StdSdkOkHttp")

        /**
         * The SDK logs through its own logger type: each level goes to the same level of [SdkLogger].
         */
        private fun SdkLogger.asMessageLogger(): MessageLogger = object : MessageLogger() {
            override fun trace(message: String) = this@asMessageLogger.trace(message)
            // For trace, debug and info, the error is appended to the message as text. Only warn
            // and error pass the Throwable itself on to SdkLogger.
            override fun traceError(message: String, error: Throwable) = this@asMessageLogger.trace("$message: $error")
            override fun debug(message: String) = this@asMessageLogger.debug(message)
            override fun debugError(message: String, error: Throwable) = this@asMessageLogger.debug("$message: $error")
            override fun info(message: String) = this@asMessageLogger.info(message)
            override fun infoError(message: String, error: Throwable) = this@asMessageLogger.info("$message: $error")
            override fun warn(message: String) = this@asMessageLogger.warn(message)
            override fun warnError(message: String, error: Throwable) = this@asMessageLogger.warn(message, error)
            override fun error(message: String) = this@asMessageLogger.error(message)
            override fun errorError(message: String, error: Throwable) = this@asMessageLogger.error(message, error)
        }

        /**
         * Maps every auth update to one field and drops repeats, so an update that changes only
         * requestKey does not re-emit the user key.
         */
        private inline fun <T> AuthGatewayApi.observeAuthData(
                crossinline mapper: (DCAuthData) -> T
        ): Flowable<T> = observeAuthData()
                .map { mapper(it) }
                .distinctUntilChanged()
    }

}
